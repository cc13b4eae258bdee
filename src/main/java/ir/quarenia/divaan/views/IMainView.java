/*
 * Declares the main screen, which switches the displayed page by UUID, category, poet or folder
 * id, and also handles basket and purchase steps, podcast playback and toolbar text. It exposes
 * its MainViewPresenter and inherits IBaseView's progress and error methods.
 */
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
    /**
     * Products are keyed by UUID, while poets, categories and podcast folders below use int ids.
     */
    void showProductDetail(java.util.UUID productCode);
    void showPoetShopList();
    void showLibrary();
    void showFavoriteList();
    void showPoetBookList(int poetId);
    void showBasket();
    void showRandomPoem();
    void showCaptureList(int cateId);
    void showOff();
    void showPoemList(int cateId);
    /**
     * The index is read together with an Enums.PoemListType value, not on its own.
     */
    void showPoem(int index, Enums.PoemListType poemListType);
    void showSearch();
    void popFragmentsToFirstPage();
    void removeLastFragment();
    void showFal();

    void showThanksAfterPurchase(int code);
    void showCompletedBasket();
    void showInAppPurchase(boolean autoBack);
    void getUserInfo(boolean goNext);
    void setDisplayName(String displayName);
    UUID getProductCode();
    void setMediaPlayerListener(MediaPlayerListener listener);
    void getShippingAddress();
    void setBasketIcon();
    void completeShopping();
    /**
     * Takes a listener type nested in MainActivity, tying this interface to that class.
     */
    void installGdb(MainActivity.GdbInstallationListener gdbInstallationListener);
    void updateAppByLocalData();
    void reloadMain();
    void showSetting();
    void showAbout();
    void showAbout(int poetId);
    void showInstallationPage(int poetId);
    void setToolbarTitle(String title);
    /**
     * Lets code that holds only the view reach its presenter.
     */
    MainViewPresenter getPresenter();
    void playPodcast(PodcastFileModel podcastFileModel);
    void showPodcastFileList(int folderId);
    /**
     * Has the same signature as Android's startActivity(Intent), so an Activity implementer
     * already satisfies it.
     */
    void startActivity(Intent intent) ;
  }
