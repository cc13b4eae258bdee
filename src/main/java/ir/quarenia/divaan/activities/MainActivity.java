/*
 * Hosts the app's navigation, screens and podcast player in one activity. onCreate builds a
 * MainViewPresenter and starts it; initUi inflates the layout and wires the toolbar, the
 * right-side drawer, the bottom navigation, the player bar and the purchase manager. Screens are
 * fragments in R.id.containerView: the showcase and library tabs are swapped in with replace and
 * no back-stack entry, while the other screens are added on top, mostly with a back-stack entry
 * named like the fragment tag. A back-stack listener reads the topmost fragment's tag to set the
 * action bar, bottom bar and basket icon for that screen. Fields hold shared state: the current
 * poet and category ids, the poem list handed to poem screens, and one MediaPlayer driven by the
 * player bar. A nested AsyncTask downloads a database file and imports it.
 */
package ir.quarenia.divaan.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import ir.quarenia.divaan.InAppPurchase.util.OnPurchaseEvent;
import ir.quarenia.divaan.InAppPurchase.util.ProductPurchaseManager;
import ir.quarenia.divaan.InAppPurchase.util.PurchaseProduct;
import ir.quarenia.divaan.R;
import ir.quarenia.divaan.adapters.AdapterTextImage;
import ir.quarenia.divaan.common.AppStartInfoManager;
import ir.quarenia.divaan.common.DrawerMenuRepository;
import ir.quarenia.divaan.common.Enums;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.StringTools;
import ir.quarenia.divaan.common.Tools;
import ir.quarenia.divaan.common.UiUtils;
import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.fragments.AboutFragment;
import ir.quarenia.divaan.fragments.BasketFragment;
import ir.quarenia.divaan.fragments.BookListFragment;
import ir.quarenia.divaan.fragments.BookPagerFragment;
import ir.quarenia.divaan.fragments.CaptureListFragment;
import ir.quarenia.divaan.fragments.CompletingBasketFragment;
import ir.quarenia.divaan.fragments.InAppPurchaseFragment;
import ir.quarenia.divaan.fragments.InstallationFragment;
import ir.quarenia.divaan.fragments.LibraryFragment;
import ir.quarenia.divaan.fragments.PodcastFileListFragment;
import ir.quarenia.divaan.fragments.PoemListFragment;
import ir.quarenia.divaan.fragments.ProductDetailFragment;
import ir.quarenia.divaan.fragments.ProductListFragment;
import ir.quarenia.divaan.fragments.SearchFragment;
import ir.quarenia.divaan.fragments.SettingFragment;
import ir.quarenia.divaan.fragments.ShippingInfoFragment;
import ir.quarenia.divaan.fragments.ShowcaseFragment;
import ir.quarenia.divaan.fragments.TileGridFragment;
import ir.quarenia.divaan.fragments.UserInfoFragment;
import ir.quarenia.divaan.interfaces.OnBackPressListener;
import ir.quarenia.divaan.listener.MediaPlayerListener;
import ir.quarenia.divaan.manager.FontManager;
import ir.quarenia.divaan.manager.PodcastManager;
import ir.quarenia.divaan.models.GanjoorPoem;
import ir.quarenia.divaan.models.PodcastFileModel;
import ir.quarenia.divaan.presenters.MainViewPresenter;
import ir.quarenia.divaan.ui.HiAlertDialog;
import ir.quarenia.divaan.views.IMainView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class MainActivity extends ApBaseActivity implements IMainView {


    //--------Field----------
    public Toolbar toolbar;
    public ImageButton bookmark_indicator;
    public TextView tv_displayname;
    public DrawerLayout drawerLayout;
    public RecyclerView list_menu;
    public NavigationView navigationView;
    public View ib_basketicon;
    private BottomNavigationView navigation;

    public TextView txt_title;

    public TextView tv_basket_count;
    private LinearLayout vPlayer;
    /**
     * Current poet id; 0 means no poet is chosen. Both tabs reset it to 0, showPoetBookList sets
     * it, and showRandomPoem, showSearch and the poet-info menu item read it.
     */
    private int lastPoetId = 0;
    /**
     * Category id of the last opened poem or capture list; showFavoriteList resets it to 0.
     * getCatId exposes it to other classes.
     */
    private int lastBookCatId = 0;
    /**
     * Shared poem list that the poem screens are opened against. It is replaced rather than
     * copied: most callers call setPoemList just before showPoem or a list screen, so the index
     * passed to showPoem refers to this list.
     */
    private List<GanjoorPoem> poemList = new ArrayList<>();
    private MediaPlayer mPlayer;
    private ProgressBar pProgressPlay;
    private AppCompatImageButton bClosePlayer;
    private AppCompatImageButton bPlayPause;
    private AppCompatImageButton bForward, bBackward;
    private AppCompatImageButton bText;
    private AppCompatSeekBar skPlayerSeek;
    private TextView tvPodcastName, tvPlayedTime, tvAllTime;
    /**
     * Optional hook asked first when the back key is pressed; if it returns true, onKeyDown
     * consumes the key and does nothing else.
     */
    private OnBackPressListener onBackPressListener;
    // handler to update UI timer, progress bar etc,.
    Handler seekbarUpdateHandler = new Handler();
    private FragmentManager mFragmentManager;
    private LinearLayout l_userinfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter gets this activity three times, presumably in different roles. start() is
        // what leads to the UI being built, so nothing else in onCreate touches the views.
        presenter = new MainViewPresenter(this, this, this);
        presenter.start();
    }

    public int getPoetId() {
        return lastPoetId;
    }

    public int getCatId() {
        return lastBookCatId;
    }

    MainViewPresenter presenter;

    /**
     * Returns true only for the home button, which is turned into a back press. The drawer,
     * search, poet-info and text-format items run their action and then still fall through to the
     * superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement

        int id = item.getItemId();
        if (android.R.id.home == id) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_menu) {
            // The drawer is attached on the right edge, so every open, close and isDrawerOpen
            // check in this class uses Gravity.RIGHT.
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }


        } else if (id == R.id.action_search) {
            showSearch();
        } else if (id == R.id.action_poet_info) {
            // Opens poet information for lastPoetId; with 0 the installation screen is asked for
            // poet 0.
            showAbout(lastPoetId);
        } else if (id == R.id.action_text_format) {
            showSetting();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initUi() {

        mFragmentManager = getSupportFragmentManager();

        // The product string holds three entries separated by '|', each with four '&'-separated
        // fields. ProductPurchaseManager parses it; this class never reads it again.
        ProductPurchaseManager.getInstanse().init(MainActivity.this, "donate_2000&donate_2000&donate_2000&20000|donate_5000&donate_5000&donate_5000&50000|donate_10000&donate_10000&donate_10000&100000");


        // The listener is registered before the layout is inflated; it only reads the views when
        // the back stack changes, which cannot happen before showShowcase runs later in this
        // method.
        mFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {

                // Every change first restores a default: up arrow shown, bottom bar hidden and
                // basket icon visible. The tag checks below then override it, so a screen that
                // sets nothing keeps this default.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(null);
                navigation.setVisibility(View.GONE);
                String lastFragmentTag = getLastFragmentTag();

                // Shown first and hidden again below for the shipping, complete-basket, user-info,
                // about and basket screens, where opening the basket again would stack a second
                // basket flow.
                ib_basketicon.setVisibility(View.VISIBLE);

                setBasketIcon();
                if (lastFragmentTag.equals("poetshop")) {
                }
                if (lastFragmentTag.equals("shippingaddress")) {
                    ib_basketicon.setVisibility(View.GONE);
                }
                if (lastFragmentTag.equals("completebasket")) {
                    ib_basketicon.setVisibility(View.GONE);
                }
                if (lastFragmentTag.equals("userinfo")) {
                    ib_basketicon.setVisibility(View.GONE);
                }
                // The about tag is used both by showAbout() and showAbout(int), so both get the
                // close icon instead of the back arrow.
                if (lastFragmentTag.equals("about")) {
                    ib_basketicon.setVisibility(View.GONE);
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
                } else if (lastFragmentTag.equals("showcase")) {
                    navigation.setVisibility(View.VISIBLE);
                    updateButtomNavigationTag(R.id.navigation_showcase);
                    setToolbarTitle(getString(R.string.nav_item_showcase));
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    getSupportActionBar().setDisplayShowHomeEnabled(false);
                } else if (lastFragmentTag.equals("basket")) {
                    ib_basketicon.setVisibility(View.GONE);
                } else if (lastFragmentTag.equals("library")) {
                    navigation.setVisibility(View.VISIBLE);
                    updateButtomNavigationTag(R.id.navigation_library);
                    setToolbarTitle(getString(R.string.nav_item_mylibrary));
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    getSupportActionBar().setDisplayShowHomeEnabled(false);
                }

            }
        });


        // Everything that reads a view must run after setContentView inside this block. Code
        // placed outside it would see null view fields.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                setContentView(R.layout.activity_main);
                drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
                navigationView = (NavigationView) findViewById(R.id.navigationView);
                toolbar = (Toolbar) findViewById(R.id.toolbar);
                txt_title = (TextView) findViewById(R.id.txt_title);
                ib_basketicon = findViewById(R.id.ib_basketicon);
                tv_basket_count = (TextView) findViewById(R.id.tv_basket_count);
                tv_displayname = (TextView) findViewById(R.id.tv_displayname);
                bookmark_indicator = (ImageButton) findViewById(R.id.bookmark_indicator);
                list_menu = (RecyclerView) findViewById(R.id.list_menu);
                tvPodcastName = (TextView) findViewById(R.id.tv_podcastname);
                tvPlayedTime = (TextView) findViewById(R.id.tv_playedtime);
                tvAllTime = (TextView) findViewById(R.id.tv_alltime);
                bClosePlayer = (AppCompatImageButton) findViewById(R.id.b_closeplayer);
                bClosePlayer.setOnClickListener(onClosePlayerClick);
                bPlayPause = (AppCompatImageButton) findViewById(R.id.b_play_pause);
                bForward = (AppCompatImageButton) findViewById(R.id.b_forward);
                bBackward = (AppCompatImageButton) findViewById(R.id.b_backward);
                bForward.setOnClickListener(onForwardClick);
                bBackward.setOnClickListener(onBackwardClick);
                bPlayPause.setOnClickListener(onPlayPauseClick);
                pProgressPlay = (ProgressBar) findViewById(R.id.p_playprogress);
                bText = (AppCompatImageButton) findViewById(R.id.b_text);
                bText.setOnClickListener(onShowPoemClick);
                skPlayerSeek = (AppCompatSeekBar) findViewById(R.id.sk_playerseek);
                // Each text view gets the app font from the FontManager singleton; the basket
                // count uses the digit font in bold.
                tvPodcastName.setTypeface(FontManager.getInstanse(MainActivity.this).getAppBaseFont());
                tv_basket_count.setTypeface(FontManager.getInstanse(MainActivity.this).getAppBaseDigitFont(), Typeface.BOLD);
                tv_displayname.setTypeface(FontManager.getInstanse(MainActivity.this).getAppBaseFont());
                tvPlayedTime.setTypeface(FontManager.getInstanse(MainActivity.this).getAppBaseFont());
                tvAllTime.setTypeface(FontManager.getInstanse(MainActivity.this).getAppBaseFont());
                vPlayer = (LinearLayout) findViewById(R.id.v_player);
                l_userinfo = (LinearLayout) findViewById(R.id.l_userinfo);
                l_userinfo.setOnClickListener(OnUserInfoClick);

                // Runs before the bottom navigation field is assigned, so whatever the presenter
                // does here must not reach the navigation view.
                presenter.checkPerVersionLogics();

                navigation = (BottomNavigationView) findViewById(R.id.navigation);
                navigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);

                FontManager.getInstanse(MainActivity.this);
                // Applies the base font to the whole view tree, starting from the root view that
                // contains the bottom navigation.
                FontManager.overrideTypeface(navigation.getRootView(),FontManager.getInstanse(MainActivity.this).getAppBaseFont());


                // makeToolbar must follow the layout inflation because it installs toolbar as the
                // action bar. showShowcase needs navigation to be assigned already, since it sets
                // the bar visible.
                makeMenu();
                makeToolbar();
                showShowcase();
                setDrawerMenu();
                initPlayer();

                setupPurchasing();

                // An intent carrying a "productcode" extra opens that product's detail screen on
                // top of the showcase at start-up.
                if (getProductCode() != null) {
                    showProductDetail(getProductCode());
                }

            }
        });


    }

    View.OnClickListener OnUserInfoClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
            // Opens the user info form with goNext false, so it is not part of the checkout flow
            // that completeShopping starts.
            getUserInfo(false);

        }
    };


    /**
     * Picking a tab swaps the root fragment. The listener removes itself while it works and puts
     * itself back afterwards, so anything that changes the selection during the work cannot call
     * it again.
     */
    BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            navigation.setOnNavigationItemSelectedListener(null);
            switch (item.getItemId()) {
                case R.id.navigation_library:
                    showLibrary();
                    break;
                case R.id.navigation_showcase:
                    showShowcase();
                    break;
            }

            navigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);
            return true;
        }
    };

    /**
     * setSelectedItemId normally fires the selection listener, which would replace the root
     * fragment once more. Detaching the listener for this call moves only the highlighted tab. The
     * back-stack listener relies on this to mark the tab without reloading it.
     */
    public void updateButtomNavigationTag(int id) {
        navigation.setOnNavigationItemSelectedListener(null);
        navigation.setSelectedItemId(id);
        navigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);
    }

    /**
     * Registers the purchase callbacks before start(), so that no event can arrive before a
     * listener exists.
     */
    public void setupPurchasing() {

        ProductPurchaseManager.getInstanse().setOnPurchaseEvent(new OnPurchaseEvent() {
            @Override
            public void onPurchaseSuccessfull(PurchaseProduct purchaseProduct) {
                // After a successful purchase the app state is refreshed from local data and the
                // top back-stack entry is popped. Failed purchases do nothing, while start and
                // query failures still refresh from local data.
                updateAppByLocalData();
                removeLastFragment();
            }

            @Override
            public void onStartFailed(String message) {
                updateAppByLocalData();
            }

            @Override
            public void onGetUserPurchasesFailed(String message) {
                updateAppByLocalData();

            }

            @Override
            public void onBazaarPurchasesReceived(List<PurchaseProduct> purchaseProductList) {
                updateAppByLocalData();
            }

            @Override
            public void onPurchaseFailed(String message) {
            }

        });

        ProductPurchaseManager.getInstanse().start();
    }

    @Override
    public void updateAppByLocalData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The purchase manager gets the first chance at every activity result. Only results it
        // does not claim go on to the superclass and from there to the fragments.
        if (!ProductPurchaseManager.getInstanse().handleOnResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void makeMenu() {
        // Links the drawer to the action bar toggle; syncState brings the indicator in line with
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.string.app_name,
                R.string.app_name);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
    }

    public void makeToolbar() {
        setSupportActionBar(toolbar);
        // This title is set on the Toolbar itself, whereas the visible screen titles go to the
        // separate txt_title view through setToolbarTitle.
        toolbar.setTitle("دیوان 1");
        setBasketIcon();
        txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the title shows its full text in a long toast, which helps when a long
                // category path in the title is cut off.
                Toast.makeText(MainActivity.this, txt_title.getText(), Toast.LENGTH_LONG).show();
            }
        });
        ib_basketicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showBasket();


            }
        });

    }

    @Override
    public void setBasketIcon() {
        // The count comes from the app start info; before that response exists it is 0. With 0 the
        // badge is hidden, otherwise it shows the number, for example "3".
        int basketCount = AppStartInfoManager.getInstance().getAppStartInfoResponse() != null
                ? AppStartInfoManager.getInstance().getAppStartInfoResponse().getBasketCount()
                : 0;
        tv_basket_count.setText("" + basketCount);
        if (basketCount == 0)
            tv_basket_count.setVisibility(View.GONE);
        else
            tv_basket_count.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitle(title);


    }

    @Override
    public UUID getProductCode() {

        // Without extras or without the key the result is null. A value that is not a valid UUID
        // makes UUID.fromString throw IllegalArgumentException.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("productcode"))
            return UUID.fromString(getIntent().getExtras().getString("productcode"));

        return null;
    }

    @Override
    public void showLibrary() {

        // Root tabs clear the poet context, so a later search or random poem covers all poets
        // again.
        lastPoetId = 0;
        // replace removes the fragments currently in the container, and no back-stack entry is
        // added, so this tab becomes the bottom of navigation.
        mFragmentManager.beginTransaction()
                .replace(R.id.containerView, new LibraryFragment(), "library")
                .commit();
        setToolbarTitle("" + getString(R.string.nav_item_mylibrary));
    }


    /**
     * The start screen. It is used at start-up, by the bottom navigation and by
     * popFragmentsToFirstPage, and it also shows the bottom bar directly, because replace without
     * a back-stack entry does not fire the back-stack listener.
     */
    public void showShowcase() {


        lastPoetId = 0;
        mFragmentManager.beginTransaction()
                .replace(R.id.containerView, new ShowcaseFragment(), "showcase")
                .commit();
        setToolbarTitle("" + getString(R.string.nav_item_showcase));

        navigation.setVisibility(View.VISIBLE);

    }


    @Override
    public void showFal() {
        // Clears the search highlight string so the poem view does not highlight leftover search
        // text.
        Hi.hightlightString = "";
        setPoemList(BAL.getPoemList(24));

        // Opens the poem at a random index from 0 to 494 in the list loaded from category 24, in
        // FAL mode.
        int index = new Random().nextInt(495);
        showPoem(index, Enums.PoemListType.FAL);
    }

    @Override
    public void showRandomPoem() {

        List<GanjoorPoem> poem;
        int index = 0;
        Random rd = new Random();
        // With no poet chosen, a category is drawn at random from all poem categories. Otherwise
        // the category is the one of a random poem by the current poet. In both cases the poem is
        // then drawn at random from that category's list, for example index 7 of a 40-poem list.
        if (lastPoetId == 0) {

            List<Integer> list = BAL.getAllPoemsCat();
            index = rd.nextInt(list.size());
            poem = BAL.getPoemList(list.get(index));
        } else {
            poem = BAL.getPoemList(BAL.getRandomPoem(lastPoetId)._CatID);
        }

        setPoemList(poem);
        index = rd.nextInt(poem.size());
        showPoem(index, Enums.PoemListType.BOOK);
    }

    @Override
    public void popFragmentsToFirstPage() {
        showShowcase();
    }

    /**
     * Favorites are loaded from the database into the shared list and the title is set before the
     * list fragment is added, so the new fragment finds both ready.
     */
    @Override
    public void showFavoriteList() {
        Hi.hightlightString = "";
        lastBookCatId = 0;
        setPoemList(BAL.getFavoriteList());
        setToolbarTitle(getString(R.string.nav_item_favorite));
        mFragmentManager.beginTransaction()
                .add(R.id.containerView, PoemListFragment.getInstance(Enums.PoemListType.FAVORITE, getString(R.string.nav_item_favorite)), "favorites")
                .addToBackStack("favorites")
                .commit();


    }

    @Override
    public void showPoemList(int catId) {

        Hi.hightlightString = "";
        // The category is recorded before the fragment is built, and its full tree title becomes
        // the list header.
        lastBookCatId = catId;
        setPoemList(BAL.getPoemList(catId));
        mFragmentManager.beginTransaction()
                .add(R.id.containerView, PoemListFragment.getInstance(Enums.PoemListType.BOOK, BAL.getCatTreeTitle(catId)), "poems")
                .addToBackStack("poems")
                .commit();


    }

    @Override
    public void showPoetBookList(int poetId) {

        // Selecting a poet here sets the context that showSearch, showRandomPoem and the poet-info
        // item use until a root tab resets it.
        lastPoetId = poetId;
        mFragmentManager.beginTransaction()
                .add(R.id.containerView, BookListFragment.getInstance(poetId), "books")
                .addToBackStack("books")
                .commit();
    }


    @Override
    public void showCompletedBasket(){
        // Added without a back-stack entry, so popping the back stack does not remove this screen.
        mFragmentManager.beginTransaction()
                .add(R.id.containerView, new CompletingBasketFragment(), "completebasket")
                .commit();

    }


    @Override
    public void showPodcastFileList(int folderId) {

        mFragmentManager.beginTransaction()
                .add(R.id.containerView, PodcastFileListFragment.getInstance(folderId), "podcasts")
                .addToBackStack("podcasts")
                .commit();
    }

    /**
     * Skips 10 000 ms, that is 10 seconds, forward. The button does nothing while playback is
     * paused or still preparing.
     */
    View.OnClickListener onForwardClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mPlayer.isPlaying())
                mPlayer.seekTo(mPlayer.getCurrentPosition() + 10000);
        }
    };
    /**
     * Skips 10 seconds back, again only while playing; for example, at 7 000 ms it seeks to -3
     * 000.
     */
    View.OnClickListener onBackwardClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mPlayer.isPlaying())
                mPlayer.seekTo(mPlayer.getCurrentPosition() - 10000);
        }
    };
    View.OnClickListener onShowPoemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // A category id of 0 is taken to mean that the poem behind the current podcast is not
            // installed. The user is then offered the poet shop instead of the text.
            int catId = Hi.dbBrowser.getPoemCatId(PodcastManager.getInstance().getCurrentPodcastPoemId());
            if (catId == 0) {
                new HiAlertDialog(MainActivity.this, "پادکست", "ابتدا از قسمت فروشگاه " + PodcastManager.getInstance().getCurrentPlayedPodcast().getPodcastFilePoemBookName() + " را نصب نمایید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        showPoetShopList();
                    }
                }).show();
                return;
            }
            List<GanjoorPoem> list = BAL.getPoemList(catId);
            int poemIndex;
            // Looks for the current podcast's poem id in its category list, so that the poem pager
            // opens on that poem.
            for (poemIndex = 0; poemIndex < list.size(); poemIndex++) {
                if (list.get(poemIndex)._ID == PodcastManager.getInstance().getCurrentPodcastPoemId())
                    break;

            }
            setPoemList(list);
            showPoem(poemIndex, Enums.PoemListType.BOOK);
        }
    };

    View.OnClickListener onLikeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Flips the like state in PodcastManager and passes the new state to the registered
            // media listener; a listener must be set before this is clicked.
            getMediaPlayerListener().onLike(PodcastManager.getInstance().toggleCurrentFileLike());
            updatePodcastLikeView();
        }
    };

    public void updatePodcastLikeView() {
    }

    View.OnClickListener onFabClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Adding a new poet is only offered while the library screen is on top.
            if (getLastFragmentTag().equals("library"))
                presenter.addNewPoet();

        }
    };
    View.OnClickListener onClosePlayerClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            closePlayer();
        }
    };

    /**
     * Hides the player bar and resets the MediaPlayer to its idle state, ready for the next
     * setDataSource. The seek-bar updater is cancelled so it stops reposting itself. The current
     * podcast is cleared, so playing the same file again starts from scratch.
     */
    public void closePlayer() {
        vPlayer.setVisibility(View.GONE);
        mPlayer.stop();
        mPlayer.reset();
        skPlayerSeek.setProgress(0);
        seekbarUpdateHandler.removeCallbacks(seekbarUpdateRunnable);
        tvPlayedTime.setText("00:00");
        bPlayPause.setImageResource(R.drawable.ic_play_arrow_black_24dp);

        PodcastManager.getInstance().setCurrentPlayedPodcast(null);
        if (getMediaPlayerListener() != null)
            getMediaPlayerListener().onClose();
    }

    public MediaPlayerListener getMediaPlayerListener() {
        return mediaPlayerListener;
    }

    @Override
    public void setMediaPlayerListener(MediaPlayerListener mediaPlayerListener) {
        this.mediaPlayerListener = mediaPlayerListener;
    }

    /**
     * Toggles between pause and play on the one shared player and keeps the button icon and the
     * optional listener in step with the new state.
     */
    View.OnClickListener onPlayPauseClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                if (getMediaPlayerListener() != null) {
                    getMediaPlayerListener().onPaused();
                }

                bPlayPause.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            } else {
                mPlayer.start();
                if (getMediaPlayerListener() != null) {
                    getMediaPlayerListener().onPlay();
                }
                bPlayPause.setImageResource(R.drawable.ic_pause_black_24dp);
            }

        }
    };

    @Override
    public void setDisplayName(String displayName) {
        tv_displayname.setText(displayName);
    }

    @Override
    public MainViewPresenter getPresenter() {
        return presenter;
    }


    @Override
    public void playPodcast(final PodcastFileModel podcastFileModel) {
        // The bar's visibility and the text button's tint are set through post, so they run on the
        // UI thread after the current event. The text button is tinted as disabled when the
        // podcast has no poem reference, that is when it is 0.
        vPlayer.post(new Runnable() {
            @Override
            public void run() {
                vPlayer.setVisibility(View.VISIBLE);
                if (podcastFileModel.getPodcastFilePoemRef() == 0) {
                    bText.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.color_disable_white), android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    bText.setColorFilter(ContextCompat.getColor(MainActivity.this, android.R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                }
                updatePodcastLikeView();
            }
        });
        // Playing the podcast that is already current toggles pause and resume. Here the media
        // listener is called without a null check, so one must be registered.
        if (PodcastManager.getInstance().isCurrentPlayedPodcast(podcastFileModel.getId())) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                getMediaPlayerListener().onPaused();

                bPlayPause.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            } else {
                mPlayer.start();
                getMediaPlayerListener().onPlay();
                bPlayPause.setImageResource(R.drawable.ic_pause_black_24dp);
            }
        } else {
            // A new podcast is recorded as current before playback starts, which lets the
            // completion handler find the next file in its folder.
            PodcastManager.getInstance().setCurrentPlayedPodcast(podcastFileModel);
            tvPodcastName.setText(podcastFileModel.getPodcastFileName());
            PodcastManager.getInstance().updateServerView(podcastFileModel);
            // Playback starts after a 100 ms delay on a new Handler. The Handler is bound to the
            // looper of the calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPlaying(podcastFileModel.getPodcastFileUrl());
                }
            }, 100);

        }
    }

    public void startPlaying(String url) {
        try {
            // reset is needed because setDataSource is only allowed in the idle state, and the
            // player may still hold the previous file.
            mPlayer.reset();
            mPlayer.setDataSource(url);
            // Prepare asynchronously; playback starts in onPrepared
            mPlayer.prepareAsync();
            // The play button is swapped for a spinner until onPrepared hides it again.
            showProgressPlay(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Duration of the prepared file in milliseconds, taken in onPrepared. It stays 0 until the
     * first file is prepared and scales all seek-bar arithmetic.
     */
    private long mediaFileLengthInMilliseconds = 0;

    private void initPlayer() {
        vPlayer.setVisibility(View.GONE);
        mPlayer = new MediaPlayer();

        // Audio is routed to the music stream, so the media volume keys control it.
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // The buffered percentage, from 0 to 100, is drawn as the secondary progress of a
                // seek bar whose range is used as 0 to 100.
                skPlayerSeek.setSecondaryProgress(percent);
            }
        });

        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When a file ends the icon goes back to play. The next file in the same folder
                // starts only while the player bar is still visible, so closing the bar stops
                // automatic advance.
                bPlayPause.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                PodcastFileModel podcastFileModel = null;
                if (PodcastManager.getInstance().getCurrentPlayedPodcast() != null)
                    podcastFileModel = PodcastManager.getInstance().getNextFileInFolder(PodcastManager.getInstance().getCurrentPlayedPodcast().getId());

                if (getMediaPlayerListener() != null)
                    getMediaPlayerListener().onComplete();

                if (podcastFileModel != null && vPlayer.getVisibility() == View.VISIBLE)
                    playPodcast(podcastFileModel);

            }
        });


        // The touch listener returns false, so the seek bar still handles the touch itself. It
        // seeks only while playing, using the progress value that is current when the event
        // arrives.
        skPlayerSeek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mPlayer.isPlaying()) {
                    // The cast applies to the quotient, so a 200 000 ms file gives a step of 2 000
                    // ms; at progress 30 the player seeks to 60 000 ms.
                    int seekPos = (int) (mediaFileLengthInMilliseconds / 100) * skPlayerSeek.getProgress();
                    mPlayer.seekTo(seekPos);
                }
                return false;
            }
        });

        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Playback starts on its own once preparation ends. Duration, total time text and
                // the once-a-second updater are all set here because the duration is only known
                // after preparation.
                showProgressPlay(false);
                mPlayer.start();
                if (getMediaPlayerListener() != null) {
                    getMediaPlayerListener().onPlay();
                }
                bPlayPause.setImageResource(R.drawable.ic_pause_black_24dp);
                mediaFileLengthInMilliseconds = mPlayer.getDuration();
                // The formatter takes seconds, so the milliseconds are divided by 1000; for
                // example, 185 000 ms is passed as 185.
                tvAllTime.setText(StringTools.getSecondToTimeFormat(mediaFileLengthInMilliseconds / 1000));
                primarySeekBarProgressUpdater();
            }
        });
    }

    public void showProgressPlay(boolean showProgress) {
        // Exactly one of the play button and the spinner is visible at any time.
        bPlayPause.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        pProgressPlay.setVisibility(!showProgress ? View.GONE : View.VISIBLE);
    }

    private MediaPlayerListener mediaPlayerListener;

    private void primarySeekBarProgressUpdater() {
        // Schedules one run of seekbarUpdateRunnable after 1 second; the runnable calls this
        // again, which forms the repeating tick.
        seekbarUpdateHandler.postDelayed(seekbarUpdateRunnable, 1000);
    }

    Runnable seekbarUpdateRunnable = new Runnable() {
        @Override
        public void run() {

            // Position 0, as before playback or after a reset, leaves the bar unchanged. At 45 000
            // ms of 180 000 ms the float ratio 0.25 gives progress 25. The tick keeps rescheduling
            // itself until removeCallbacks in closePlayer or onDestroy stops it.
            if (mPlayer.getCurrentPosition() > 0) {
                skPlayerSeek.setProgress((int) (((float) mPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100));
                tvPlayedTime.setText(StringTools.getSecondToTimeFormat(mPlayer.getCurrentPosition() / 1000));
            }
            primarySeekBarProgressUpdater();
        }
    };

    @Override
    public void showCaptureList(int catId) {
        lastBookCatId = catId;
        setToolbarTitle("" + BAL.getCatTreeTitle(catId));
        mFragmentManager.beginTransaction()
                .add(R.id.containerView, CaptureListFragment.getInstance(catId), "captures")
                .addToBackStack("captures")
                .commit();
    }

    /**
     * The pager opens at index in the shared poem list, read in the given list mode. Any open
     * progress dialog is closed once the transaction is queued.
     */
    @Override
    public void showPoem(int index, Enums.PoemListType poemListType) {
        mFragmentManager.beginTransaction()
                .add(R.id.containerView, BookPagerFragment.getInstanse(index, poemListType), "bookpager")
                .addToBackStack("bookpager")
                .commit();
        closeProgressDialog();
    }


    public void setPoemList(List<GanjoorPoem> poemList1) {
        poemList = poemList1;
    }

    public List<GanjoorPoem> getPoemList() {
        return poemList;
    }

    @Override
    public void setToolbarTitle(String title) {

        // txt_title is null when this is called before the layout has been inflated. The activity
        // then finishes and starts a fresh copy of itself instead of setting the text.
        if (txt_title==null) {
            finish();
            Log.i("divanlogtag", "setToolbarTitle title is null");
            startActivity(new Intent(this,MainActivity.class));
        }
        else txt_title.setText(title);
    }

    @Override
    public void showInstallationPage(int poetId) {

        // The installation page for a poet is opened in install mode, with false. The back key
        // checks this "install" tag so that it cannot leave while an install is running.
        mFragmentManager.beginTransaction()
                .add(R.id.containerView, InstallationFragment.getInstanse(poetId, false), "install")
                .addToBackStack("install")
                .commit();
        closeProgressDialog();
    }
    @Override
    public void showSetting() {
        setToolbarTitle(getString(R.string.nav_item_setting));
        mFragmentManager.beginTransaction()
                .add(R.id.containerView, new SettingFragment(), "setting")
                .addToBackStack("setting")
                .commit();
    }

    @Override
    public void showAbout() {
        setToolbarTitle(getString(R.string.nav_item_about));
        mFragmentManager.beginTransaction()
                .add(R.id.containerView, new AboutFragment(), "about")
                .addToBackStack("about")
                .commit();
    }

    @Override
    public void setAdVisible(boolean setVisible) {
        // Adds a 50 dp bottom margin for the ad area. The density is cut to an int first, so a
        // density of 2.75 gives 2 and a margin of 100 px.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) drawerLayout.getLayoutParams();
        int px = (int) Hi.screenDensity;
        if (setVisible) {
            params.bottomMargin = 50 * px;
        } else {
            params.bottomMargin = 0;
        }

    }

    @Override
    public void showAbout(int poetId) {
        // Uses InstallationFragment in info mode, with true, under the "about" tag, so the
        // back-stack listener treats it like the about screen.
        mFragmentManager.beginTransaction()
                .add(R.id.containerView, InstallationFragment.getInstanse(poetId, true), "about")
                .addToBackStack("about")
                .commit();
        closeProgressDialog();
    }

    @Override
    public void showSearch() {

        // The shared list is emptied so a search starts without the poems of the previous screen.
        // The search is limited to lastPoetId, where 0 means all poets.
        setPoemList(new ArrayList<GanjoorPoem>());
        mFragmentManager.beginTransaction()
                .add(R.id.containerView, SearchFragment.getInstance(lastPoetId), "search")
                .addToBackStack("search")
                .commit();
        closeProgressDialog();
    }

    @Override
    public void removeLastFragment() {
        // popBackStack is asynchronous, so the top entry is gone only after the fragment manager
        // runs its pending transactions.
        mFragmentManager.popBackStack();
    }

    @Override
    public void reloadMain() {
        // Restarts the activity from scratch; finish comes first so that the old copy is not left
        // in the task.
        finish();
        Log.i("divanlogtag", "reloadMain");
        UiUtils.startActivity(this, MainActivity.class);

    }

    @Override
    public void showProductDetail(UUID productCode) {
        mFragmentManager.beginTransaction()
                .add(R.id.containerView, ProductDetailFragment.getInstance(productCode), "productdetail")
                .addToBackStack("productdetail")
                .commit();
    }

    @Override
    public void showProductList() {
        mFragmentManager.beginTransaction()
                .add(R.id.containerView , new ProductListFragment(), "ProductListFragment")
                .addToBackStack("ProductListFragment")
                .commit();
        setToolbarTitle("" + getString(R.string.nav_item_shop));
    }

    @Override
    public void showBasket() {
        mFragmentManager.beginTransaction()
                .add(R.id.containerView , BasketFragment.getInstance() , "basket")
                .addToBackStack("basket")
                .commit();
        setToolbarTitle("" + getString(R.string.action_basket));
    }


    @Override
    public void completeShopping() {
        // Checkout needs user info. Without it the app is reloaded. Without a name the user-info
        // form opens with goNext true so that it can continue the flow. With a name the flow goes
        // straight to the shipping address.
        if (AppStartInfoManager.getInstance() == null || AppStartInfoManager.getInstance().getUserInfo() == null) {
            Hi.reloadApp();
        } else {
            if (AppStartInfoManager.getInstance().getUserInfo().getName() == null || AppStartInfoManager.getInstance().getUserInfo().getName().equals("")) {
                getUserInfo(true);
            } else {
                getShippingAddress();
            }
        }
    }


    @Override
    public void getUserInfo(boolean goNext) {
        mFragmentManager.beginTransaction()
                .add(R.id.containerView, UserInfoFragment.getInstance(goNext), "userinfo")
                .addToBackStack("userinfo")
                .commit();
    }

    @Override
    public void getShippingAddress() {
        mFragmentManager.beginTransaction()
                .add(R.id.containerView, new ShippingInfoFragment() , "shippingaddress")
                .addToBackStack("shippingaddress")
                .commit();
    }


    @Override
    public void showOff() {

        // The TimerTask runs on the Timer's own thread 10 seconds later and hands the dialog over
        // to the UI thread.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The dialog is shown on the main thread, and not once the state is saved.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Showing a DialogFragment after the state has been saved throws
                        // IllegalStateException, so in that case the dialog is skipped.
                        if (!getSupportFragmentManager().isStateSaved())
                            showInAppPurchase(true);
                    }
                });
            }
        };

        timer.schedule(task, 10000);

    }

    @Override
    public void installGdb(GdbInstallationListener gdbInstallationListener) {

        // Builds a task that downloads the shop list database to a fixed file in the app's files
        // directory and then imports it; the given listener gets every stage.
        DownloadAndInstallation downloadAndInstallation = new DownloadAndInstallation(
                "http://files.example/dbs/shoplist.gdb",
                "/data/data/ir.quarenia.divaan/files//shoplist.gdb");

        downloadAndInstallation.setGdbInstallationListener(gdbInstallationListener);
        downloadAndInstallation.execute();

    }

    @Override
    public void showPoetShopList() {
        mFragmentManager.beginTransaction()
                .add(R.id.containerView, TileGridFragment.getInstance(Enums.TileDataType.SHOP), "poetshop")
                .addToBackStack("poetshop")
                .commit();
    }

    @Override
    public void showInAppPurchase(boolean isDialog) {
        // As a page, the purchase screen goes on the back stack like any other screen. As a
        // dialog, the same fragment class is shown on its own through the fragment manager.
        if(!isDialog){
            mFragmentManager.beginTransaction()
                    .add(R.id.containerView, InAppPurchaseFragment.getInstance(isDialog), "inapppurchase")
                    .addToBackStack("inapppurchase")
                    .commit();
        }else {
            DialogFragment inAppPurchaseDialogfragment = InAppPurchaseFragment.getInstance(isDialog);
            inAppPurchaseDialogfragment.show(MainActivity.this.getSupportFragmentManager(), "MyDialogFragment");
        }
    }

    @Override
    public void showThanksAfterPurchase(int itemId) {

        // The thank-you dialog is built on the UI thread, so a purchase callback may call this
        // from any thread; the positive button only closes it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogStyle);
                builder.setTitle("حامی دیوان");
                builder.setMessage(getString(R.string.text_afterpurchase));
                builder.setPositiveButton(getString(R.string.string_btn_close), null);
                builder.show();
            }
        });
    }

    /**
     * Stages of downloadAndInstall in order: download start, download complete, install start,
     * install complete. The middle two are called on the AsyncTask's worker thread, the first and
     * last on the UI thread.
     */
    public interface GdbInstallationListener {
        void onDownloadStart();

        void onDownloadComplete();

        void onInstallStart();

        void onInstallComplete();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("divanlogtag", "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("divanlogtag", "onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("divanlogtag", "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("divanlogtag", "onResume");
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            seekbarUpdateHandler.removeCallbacks(seekbarUpdateRunnable);
            if (mPlayer.isPlaying())
                mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            PodcastManager.getInstance().deleteInstance();
        }
        super.onDestroy();
        Log.i("divanlogtag", "onDestroy");
    }

    @Override
    public void showError(Error error) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back-key handling runs in a fixed order, and each step that consumes the key returns
        // without calling super, so the default back action does not run. The order is: close the
        // drawer, let the registered back listener handle it, and block leaving while an
        // installation is busy.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
                return false;
            }
            if (onBackPressListener != null && onBackPressListener.onBackPress())
                return false;
            if (getLastFragmentTag().equals("install")) {
                // The cast relies on "install" being used only by showInstallationPage, which
                // always adds an InstallationFragment.
                if (((InstallationFragment) getLastFragment()).isBusy()) {
                    Snackbar.make(findViewById(R.id.l_root), "لطفا تا پایان نصب دیوان صبور باشید", Snackbar.LENGTH_SHORT).show();
                    return false;
                }
            }

            // Back from the library tab selects the showcase tab with the listener still attached,
            // so the listener swaps the fragment. Back on the showcase root only offers an exit
            // snackbar whose action calls the real onBackPressed.
            if (navigation.getSelectedItemId() == R.id.navigation_library && (getLastFragmentTag().equals("showcase") || getLastFragmentTag().equals("library"))) {
                navigation.setSelectedItemId(R.id.navigation_showcase);
                return false;
            } else if (navigation.getSelectedItemId() == R.id.navigation_showcase && getLastFragmentTag().equals("showcase")) {
                Snackbar.make(findViewById(R.id.l_root), "آیا میخواهید خارج شوید؟", Snackbar.LENGTH_LONG).setAction("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity.super.onBackPressed();
                    }
                }).show();
                return false;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    private String getLastFragmentTag() {
        // The tag of the most recent non-null fragment drives every screen decision in this class.
        return getLastFragment().getTag();
    }

    // last non-null fragment known to the fragment manager
    private Fragment getLastFragment() {
        // With no fragments, or only null entries, the result is null.
        Fragment lastFragment = null;
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment != null)
                lastFragment = fragment;
        }
        return lastFragment;
    }

    public void showBookmarkFor(int idx) {
        // With fill-after and a 1 ms duration the slide-in end state is applied almost at once and
        // kept. The indicator starts in its partly shown state at 70% alpha.
        Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.bookmark_in);
        slideOut.setFillAfter(true);
        slideOut.setDuration(1);
        bookmark_indicator.setAlpha((float) 0.7);
        bookmark_indicator.startAnimation(slideOut);


        bookmark_indicator.setVisibility(View.VISIBLE);
        // Two-step indicator: the first tap expands it through fullBookmark, and a tap on the
        // expanded indicator opens the poem at idx in favorite mode. The idx captured here is
        // reused for every later tap.
        bookmark_indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFull)
                    showPoem(idx, Enums.PoemListType.FAVORITE);
                else {
                    fullBookmark();
                }
            }
        });
        // Every new bookmark starts collapsed, whatever state the previous one was in.
        isFull = false;
    }

    public void hideBookmark() {
        if (bookmark_indicator.getVisibility() != View.VISIBLE)
            return;
        Animation slideOut;
        // The exit animation must start from the indicator's current state, so the full and
        // partial states use different animations. A view that is already hidden returns early and
        // keeps its flag unchanged.
        if (isFull) {

            slideOut =
                    AnimationUtils.loadAnimation(this, R.anim.bookmark_out_full);

        } else {
            slideOut =
                    AnimationUtils.loadAnimation(this, R.anim.bookmark_out);

        }
        slideOut.setFillAfter(true);
        slideOut.setDuration(1);
        bookmark_indicator.startAnimation(slideOut);
        bookmark_indicator.setVisibility(View.GONE);
        isFull = false;
    }

    /**
     * True while the bookmark indicator is expanded; only fullBookmark sets it, and
     * showBookmarkFor and hideBookmark clear it.
     */
    boolean isFull = false;

    public void fullBookmark() {
        Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.bookmark_full);
        slideIn.setFillAfter(true);
        // Unlike the other bookmark animations this one keeps its default duration, so the
        // expansion is visible.
        bookmark_indicator.startAnimation(slideIn);
        bookmark_indicator.setVisibility(View.VISIBLE);

        isFull = true;
    }


    public void setDrawerMenu() {
        DrawerMenuRepository menuRepository = new DrawerMenuRepository();

        AdapterTextImage adapterTextImage = new AdapterTextImage(this, menuRepository.getItems());

        list_menu.setLayoutManager(new LinearLayoutManager(this));

        list_menu.setAdapter(adapterTextImage);

        adapterTextImage.setOnClickListener(new AdapterTextImage.OnClickListener() {
            @Override
            public void onClick(View view, int position, int tag) {
                // The drawer items are told apart by the tag each one carries, not by their
                // position, so reordering the repository keeps the actions in place. A tag with no
                // case does nothing, but the drawer is still closed.
                switch (tag) {
                    case 2:
                        showFavoriteList();
                        break;
                    case 3:
                        showSearch();
                        break;
                    case 4:
                        showSetting();
                        break;
                    case 5:
                        showAbout();
                        break;
                    case 6:
                        showRandomPoem();
                        break;
                    case 7:
                        showBasket();
                        break;
                    case 1:
                        showProductList();
                        break;
                }

                drawerLayout.closeDrawer(Gravity.RIGHT);

            }
        });

    }


    public void setOnBackPressListener(OnBackPressListener onBackPressListener) {
        this.onBackPressListener = onBackPressListener;
    }

    /**
     * Downloads one file and imports it in the background. doInBackground returns "" on success,
     * an error message on failure, or null when cancelled; onPostExecute acts on that string.
     */
    private class DownloadAndInstallation extends AsyncTask<Void, Integer, String> {

        /**
         * Set from getContentLength, which is -1 when the server sends no length; progress is then
         * never published.
         */
        long fileLength;
        String url;
        String file;


        /**
         * Starts at 0, so 0% is never published; later updates go out only when the whole
         * percentage changes.
         */
        int lastPublishedPercent;
        private GdbInstallationListener gdbInstallationListener;

        public DownloadAndInstallation(String url, String file) {
            this.url = url;
            this.file = file;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so a listener must be set before execute, or
            // this call fails.
            gdbInstallationListener.onDownloadStart();

        }

        @Override
        protected String doInBackground(Void... voids) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;


            try {
                // Returning a message here skips the download; onPostExecute shows it as a toast.
                if (!Tools.isNetworkAvailable(MainActivity.this))
                    return MainActivity.this.getString(R.string.message_connect_internet);
                URL url = new URL(this.url);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return MainActivity.this.getString(R.string.message_error_download);
                }

                fileLength = connection.getContentLength();
                input = connection.getInputStream();

                // The target file is opened for writing only after a 200 response, so a failed
                // request leaves an existing file untouched.
                output = new FileOutputStream(this.file);

                byte data[] = new byte[4096];
                long total = 0;
                int count;

                // Reads in 4 096-byte chunks until end of stream. When the task is cancelled it
                // closes the input and returns null, and AsyncTask then calls onCancelled instead
                // of onPostExecute.
                while ((count = input.read(data)) != -1) {

                    // allow cancelling
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) { // only if total length is known

                        // For a 20 000-byte file, 4 096 bytes read gives 4 096 × 100 / 20 000 =
                        // 20, so 20 is published once and the next chunk, at 40, is published
                        // next.
                        int percentage = (int) (total * 100 / fileLength);
                        if (percentage != lastPublishedPercent) {
                            lastPublishedPercent = percentage;
                            publishProgress((int) (total * 100 / fileLength));
                        }
                    }
                    output.write(data, 0, count);
                }

            } catch (Exception e) {
                return MainActivity.this.getString(R.string.message_error_download);
            } finally {
                // The streams and the connection are closed on every path. If a close throws, its
                // message becomes the result and the connection is not disconnected.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                    return ignored.getMessage();
                }
                if (connection != null)
                    connection.disconnect();
            }
            // Reached only after a full download. Both listener calls run on the worker thread,
            // and a progress value of -1 marks the switch from download to installation.
            gdbInstallationListener.onDownloadComplete();
            publishProgress(-1);
            try {
                // A failure in onInstallStart or in the import returns the install error message,
                // and onInstallComplete is then never called.
                gdbInstallationListener.onInstallStart();
                installBook(file);
            } catch (Exception e) {
                return MainActivity.this.getString(R.string.message_error_install);
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            if (progress[0] > 0) {
            }
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) {
            // An empty result means success. Any other string is an error message shown as a long
            // toast, and the listener's onInstallComplete is skipped.
            if (!result.equals("")) {
                if (MainActivity.this != null)
                    Toast.makeText(MainActivity.this, result, Toast.LENGTH_LONG).show();
            } else {
                gdbInstallationListener.onInstallComplete();
            }


            super.onPostExecute(result);

        }

        public void setGdbInstallationListener(GdbInstallationListener gdbInstallationListener) {
            this.gdbInstallationListener = gdbInstallationListener;
        }
    }


    public void installBook(String filePath) {
        try {
            // Imports the downloaded file through the shared database browser; an exception is
            // rethrown unchanged to the caller, where the download task turns it into an error
            // message.
            Hi.dbBrowser.ImportGdb(filePath);
        } catch (Exception e) {
            throw e;
        }


    }

    void suggestDonate() {
        // The snackbar is anchored to the toolbar and never times out by itself, so the timer
        // below is what removes it.
        final Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), "برای حذف تبلیغات کلیک کنید", Snackbar.LENGTH_INDEFINITE);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.color_primary));
        // The action has a blank label and opens the purchase page; tapping anywhere on the
        // snackbar also dismisses it and opens the same page.
        snackbar.setAction("          ", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInAppPurchase(false);
            }
        });

        snackbar.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
                showInAppPurchase(false);
            }
        });
        // The timer dismisses the snackbar from its own thread after 8 seconds, whether or not the
        // user acted on it.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                snackbar.dismiss();
            }
        };

        timer.schedule(task, 8000);

        snackbar.show();
    }
}
