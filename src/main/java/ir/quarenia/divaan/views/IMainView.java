package ir.quarenia.divaan.views;

import android.content.Intent;

import ir.quarenia.divaan.activities.MainActivity;
import ir.quarenia.divaan.common.Enums;
import ir.quarenia.divaan.listener.MediaPlayerListener;
import ir.quarenia.divaan.models.PodcastFileModel;
import ir.quarenia.divaan.presenters.MainViewPresenter;

import java.util.UUID;

public interface IMainView extends IBaseView {

    void initUi();

    void setTitle(String title);

    void setAdVisible(boolean visible);
    void showProductList();
    void showProductDetail(java.util.UUID productCode);
    void showPoetShopList();
    void showLibrary();
    void showFavoriteList();
    /**
     * Takes a database version number, not a category or poet id like the neighbouring methods.
     */
    void showPoetBookList(int gravDbVersion);
    void showBasket();
    void showRandomPoem();
    void showCaptureList(int cateId);
    void showOff();
    void showPoemList(int cateId);
    void showPoem(int poemId, Enums.PoemListType ListType);
    void showSearch();
    void popFragmentsToFirstPage();
    void removeLastFragment();
    void showFal();

    void showThanksAfterPurchase(int code);
    void showCompletedBasket();
    void showInAppPurchase(boolean autoBack);
    void getUserInfo(boolean getCode);
    void setDisplayName(String displayName);
    UUID getProductCode();
    void setMediaPlayerListener(MediaPlayerListener listener);
    void getShippingAddress();
    void setBasketIcon();
    void completeShopping();
    /**
     * Installation completion is reported through the listener, since the method returns nothing.
     */
    void installGdb(MainActivity.GdbInstallationListener gdbInstallationListener);
    void updateAppByLocalData();
    void reloadMain();
    void showSetting();
    void showAbout();
    /**
     * Overload of showAbout that opens at a given page.
     */
    void showAbout(int page);
    void showInstallationPage(int cateId);
    void setToolbarTitle(String title);
    MainViewPresenter getPresenter();
    void playPodcast(PodcastFileModel podcastFileModel);
    void showPodcastFileList(int poetId);
    /**
     * Declaring this here lets code holding only this interface launch an Intent. An Activity
     * implementation already satisfies it with its own public startActivity(Intent).
     */
    void startActivity(Intent intent) ;
  }
