/*
 * Backs the main screen. start calls configDatabase, which calls startUi; that initializes the
 * view, adds one to the stored run count, and shows the user's display name taken from the start
 * info that the splash presenter fetched. When that info is missing the app goes back through its
 * start process. addNewPoet opens the shop list, and installBook imports a book file through the
 * database browser that the splash presenter created on Hi.
 */
package ir.quarenia.divaan.presenters;

import android.content.Context;

import ir.quarenia.divaan.activities.ApBaseActivity;
import ir.quarenia.divaan.common.AppStartInfoManager;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.SharedHelper;
import ir.quarenia.divaan.views.IMainView;

public class MainViewPresenter extends BasePresenter {
    public MainViewPresenter(IMainView view, Context context, ApBaseActivity activity) {
        super(context, activity);
        this.view = view;
    }

    private IMainView view;

    public void addNewPoet() {
        view.showPoetShopList();

    }

    @Override
    public void start() {
        configDatabase();

    }

    public void startUi()
    {
        view.initUi();


        increaseRunCount();

        updateUserInfo();


    }



    public void updateUserInfo() {
        // AppStartInfoManager is filled by SplashPresenter.getAppStartInfo. A null instance or
        // null user info sends the app back through start-up instead of showing an empty name.
        if (AppStartInfoManager.getInstance() == null || AppStartInfoManager.getInstance().getUserInfo() == null) {
            // Go through start process again
            Hi.reloadApp();
        } else {
            view.setDisplayName(AppStartInfoManager.getInstance().getUserInfo().getUserDisplayName());
        }

    }


    public void increaseRunCount() {
        try {
            // Stores the run count plus one under its own key. Failures are only printed, so
            // start-up continues.
            SharedHelper.setValue(SharedHelper.KEY_RUN_COUNT, SharedHelper.getRunCount() + 1);


        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public void configDatabase() {


            startUi();


    }

    private void InitializeDefaultBooks() {
    }

    public void checkPerVersionLogics() {


    }

    public void installBook(String path) {
        // Hi.dbBrowser is assigned in SplashPresenter.start, so it must have run earlier in the
        // process.
        Hi.dbBrowser.ImportGdb(path);
    }

    public void installWebBook(String url) {

    }
}
