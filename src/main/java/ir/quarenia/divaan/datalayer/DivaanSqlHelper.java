/*
 * Builds the app's SQLite database helper on top of OrmLite and seeds catalogue rows into its shop
 * table. The constructor makes sure a database file exists at the app's database path, copying a
 * bundled asset when it is missing, and then opens it so that the platform calls onCreate or
 * onUpgrade. Both callbacks run a fixed sequence of addN methods, and each one inserts a row only
 * when isExist finds no row with that id already in shop. Because of this check, running the
 * batches again leaves existing rows untouched, except id 72, which add7 deletes and re-inserts
 * every time it runs.
 */
package ir.quarenia.divaan.datalayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import ir.quarenia.divaan.common.IOHelper;

import java.io.File;

/**
 * Subclass of OrmLiteSqliteOpenHelper, so it inherits the SQLiteOpenHelper open and version logic
 * and the OrmLite connectionSource field that getConnectionSource returns. It creates no tables
 * itself, so every insert below relies on the shop table already existing in the opened file.
 */
public class DivaanSqlHelper extends OrmLiteSqliteOpenHelper
{

    /**
     * Context received by the constructor, which also passes it to the superclass for opening the
     * database.
     */
    private Context context;
    /**
     * Absolute location of divan.db, set in the constructor from the same name the superclass
     * opens. The empty initial value only holds until the constructor assigns it.
     */
    private String path = "";
    /**
     * True only when divan.db was already on disk before this helper was built. It stays false
     * when the file had to be copied from the asset.
     */
    private boolean isDatabaseExist = false;

    /**
     * Order matters here: the file check and the asset copy must run before getReadableDatabase.
     * Otherwise the platform would create an empty divan.db at that path, and the copy branch
     * would never run on later launches.
     */
    public DivaanSqlHelper(Context context)
    {
        // The name and version given here decide which callback runs on open. The stored schema
        // version of divan.db is compared with DbConst.DB_VERSION_APP_4_4_4. A null cursor factory
        // means the platform's default cursors are used.
        super(context, "divan.db", null, DbConst.DB_VERSION_APP_4_4_4);
        this.context = context;
        // getDatabasePath returns the file the helper itself will open for the name divan.db. The
        // copied asset therefore lands exactly where the superclass looks for it.
        path = context.getDatabasePath("divan.db").getAbsolutePath();
        File f = new File(path);
        // A missing file means this is the first run on this device, or the app data was cleared.
        // In that case the bundled copy is put in place instead of letting SQLite start an empty
        // database.
        if (!f.exists())
        {
            Log.i("LOGGGGGGGGGGGGGGG", "DATABASE NOT EXIST");
            // Copies the packaged db/divan.db asset to the database path, so the shop table and
            // any other bundled content exist before the first open.
            IOHelper.copyAsset("db/divan.db", path);
        } else
        {
            Log.i("LOGGGGGGGGGGGGGGG", "DATABASE EXIST");
            // Recorded only for the case where the file was found, so a fresh copy is
            // distinguishable from a file carried over from an earlier run.
            isDatabaseExist = true;
        }
        // Opening here forces the version check during construction rather than on the first
        // query. This means onCreate or onUpgrade, and so all the shop inserts, finish before the
        // constructor returns. The returned handle is not kept in a local variable.
        getReadableDatabase();

    }


    /**
     * The platform calls this when the opened file reports schema version 0. The seven batches run
     * in order add1 to add7, so this is the only path that also adds the four add1 rows.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
    {
        Log.i("LOGGGGGGGGGGGGGGG", "ON CREATE ");
        // Each batch handles its own exceptions, so a failure inside add1 does not stop add2 to
        // add7 from running.
        add1(database);
        add2(database);
        add3(database);
        add4(database);
        add5(database);
        add6(database);
        add7(database);


    }

    /**
     * The platform calls this when the file's stored version is below
     * DbConst.DB_VERSION_APP_4_4_4. oldVersion and newVersion are not consulted, so every upgrade
     * runs the same batches whatever version it starts from. add1 is left out, so its ids (3, 35,
     * 8, 9) are inserted only through onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
    {
        Log.i("LOGGGGGGGGGGGGGGG", "ON UPGRADE");

        // Starting from an older file that already holds, say, id 11 but not 513, add2 skips 11
        // and inserts 513. Rerunning a batch is therefore harmless apart from the extra queries.
        add2(database);
        add3(database);
        add4(database);
        add5(database);
        add6(database);
        add7(database);
    }

    /**
     * Seeds four shop rows (ids 3, 35, 8, 9). Each sits in its own try block, and any exception is
     * caught and dropped without logging, so a failure on one row only skips that row.
     */
    void add1(SQLiteDatabase database)
    {
        // The catch below is empty, so a failing query or insert for this row leaves no trace, and
        // control moves on to the next row.
        try
        {
            // The id check keeps the insert from running twice. The shop table's own constraints
            // are not relied on for this.
            if (!isExist(database, 3))
            {
                // Keys in ContentValues must match column names in shop: id, name, cat_id,
                // description, url and type. A key with no matching column makes the insert fail
                // for this row only.
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 3);
                contentValues.put("name", "خیام");
                // cat_id is stored as given. No shown code checks it against any other table.
                contentValues.put("cat_id", 30);

                // The Unicode escapes in these literals are turned into real characters by the
                // Java compiler. The stored description holds those characters, not backslash
                // sequences, and any newline escape becomes a line break in the text.
                contentValues.put("description", "حکیم ابوالفتح عمربن ابراهیم الخیامی مشهور به “خیام” فیلسوف و ریاضیدان و منجم و شاعر ایرانی در سال ۴۳۹ هجری قمری در نیشابور زاده شد. وی در ترتیب رصد ملکشاهی و اصلاح تقویم جلالی همکاری داشت. وی اشعاری به زبان پارسی و تازی و کتابهایی نیز به هر دو زبان دارد. از آثار او در ریاضی و جبر و مقابله رساله فی شرح ما اشکل من مصادرات کتاب اقلیدس، رساله فی الاحتیال لمعرفه مقداری الذهب و الفضه فی جسم مرکب منهما، و لوازم الامکنه را می\u200cتوان نام برد. وی به سال ۵۲۶ هجری قمری درگذشت. رباعیات او شهرت جهانی دارد.\nترانه\u200cهای خیام به روایت صادق هدایت به لطف و همت آقای آرش فرضی به گنجور اضافه شده است.");
                // url holds a .zip download address for this row. Nothing here fetches it; the
                // value is only stored.
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/khiam.zip");
                // The shown rows use only the values 0 and 1 for type, and this row stores 0.
                contentValues.put("type", 0);
                // insert is called with a null nullColumnHack because the values are never empty.
                // SQLiteDatabase.insert reports a failed insert by returning -1 instead of
                // throwing, and that return value is ignored here. So the catch mainly covers the
                // query inside isExist.
                database.insert("shop", null, contentValues);


            }
        } catch (Exception ex)
        {

        }

        try
        {
            // Same guard pattern as for id 3. Row 35 is written only when no shop row with that id
            // exists.
            if (!isExist(database, 35))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 35);
                contentValues.put("name", "شهریار");
                contentValues.put("cat_id", 372);

                contentValues.put("description", "سید محمد حسین بهجت تبریزی متخلص به شهریار، شاعر پارسی\u200cگوی آذری\u200cزبان، در سال ۱۲۸۵ هجری شمسی در روستای خشکناب در بخش قره\u200cچمن آذربایجان متولد شد. او تحصیلات خود را در مدرسهٔ متحده و فیوضات و متوسطهٔ تبریز و دارالفنون تهران گذراند و وارد دانشکدهٔ طب شد. سرگذشت عشق آتشین وناکام او که به ترک تحصیل وی از رشتهٔ پزشکی در سال آخر منجر شد، مسیر زندگی او را عوض کرد و تحولات درونی او را به اوج معنوی ویژه\u200cای کشانید و به اشعارش شور و حالی دیگر بخشید. وی سرانجام پس از هشتاد و سه سال زندگی شاعرانهٔ پربار در ۲۷ شهریور ماه ۱۳۶۷ هجری شمسی درگذشت و بنا به وصیت خود در مقبرة الشعرای تبریز به خاک سپرده شد. ");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/shhriar.zip");
                // This row stores type 1, unlike the type 0 rows around it.
                contentValues.put("type", 1);
                database.insert("shop", null, contentValues);

            }
        } catch (Exception ex)
        {

        }

        try
        {
            // Guard for id 8. Its catch is again empty, so any failure here is also silent.
            if (!isExist(database, 8))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 8);
                contentValues.put("name", "پروین اعتصامی");
                contentValues.put("cat_id", 146);

                contentValues.put("description", "رخشندهٔ اعتصامی معروف به پروین اعتصامی در ۲۵ اسفند ۱۲۸۵ خورشیدی در شهر تبریز به دنیا آمد. پدرش یوسف اعتصامی آشتیانی (اعتصام الملک) از رجال نامی و نویسندگان و مترجمان مشهور اواخر دورهٔ قاجار بود. در کودکی با خانواده به تهران آمد. پایان\u200cنامهٔ تحصیلی خود را از مدرسهٔ آمریکایی تهران گرفت و در همانجا شروع به تدریس کرد. پیوند زناشویی وی با پسر عمویش بیش از دو و نیم ماه دوام نداشت. وی پس از جدایی از همسر، مدتی کتابدار کتابخانهٔ دانشسرای عالی بود. دیوان اشعار وی بالغ بر ۲۵۰۰ بیت است. وی در فروردین ۱۳۲۰ شمسی به علت ابتلا به حصبه درگذشت و در قم به خاک سپرده شد. ");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/prvin-aEtsami.zip");
                contentValues.put("type", 1);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {

        }
        try
        {
            // Last row of add1. After this block the method returns without any further check.
            if (!isExist(database, 9))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 9);
                contentValues.put("name", "عطار");
                contentValues.put("cat_id", 151);

                contentValues.put("description", "فَریدالدّین ابوحامِد محمّد عطّار نِیشابوری (۵۴۰ - ۶۱۸ قمری) یکی از عارفان و شاعران ایرانی بلندنام ادبیات فارسی در پایان سدهٔ ششم و آغاز سدهٔ هفتم است. او در سال ۵۴۰ هجری برابر با ۱۱۴۶ میلادی در نیشابور زاده شد. وی یکی از پرکارترین شاعران ایرانی به شمار می\u200cرود و بنا به نظر عارفان در زمینه عرفانی از مرتبه\u200cای بالا برخوردار بوده\u200cاست.");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/Etar.zip");
                contentValues.put("type", 0);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {

        }
    }

    /**
     * Seeds three shop rows (ids 11, 513, 999). Like add1, its catch blocks are empty. It runs
     * from both onCreate and onUpgrade, so its isExist guards are what stop duplicate inserts on
     * upgrade.
     */
    void add2(SQLiteDatabase database)
    {

        // Each row has its own try so that an exception for id 11 still lets ids 513 and 999 be
        // attempted.
        try
        {
            if (!isExist(database, 11))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 11);
                contentValues.put("name", "وحشی");
                contentValues.put("cat_id", 197);

                contentValues.put("description", "کمال\u200cالدین\u200c بافقی\u200c متخلص\u200c به\u200c وحشی\u200c از شعرای\u200c زبردست قرن دهم است\u200c. وی\u200c در اواسط نیمهٔ اول قرن دهم در بافق\u200c به دنیا آمد و تحصیلات\u200c مقدماتی\u200c خود را در زادگاهش\u200c طی کرد. او در مدت عمر مانند خواجهٔ شیراز از مسافرتهای دور و دراز احتراز می\u200cجست و جز به کاشان و عراق سفر نکرد. وحشی\u200c بافقی\u200c در حدود سال\u200c ۹۹۹ هجری\u200c قمری \u200cدرگذشت. مزار وی در محلهٔ سر برج یزد در برابر مزار شاهزاده فاضل، برادر امام هشتم قرار دارد. آثار باقیماندهٔ وی عبارتند از دیوان اشعار، مثنوی خلد برین، مثنوی ناظر و منظور و مثنوی فرهاد و شیرین که این آخری به علت فوت وی ناتمام ماند و قرنها پس از او وصال شیرازی آن را به اتمام رساند.");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/vhshi.zip");
                contentValues.put("type", 0);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {

        }

        try
        {
            // id 513 pairs with cat_id 5600. Both values are written exactly as they appear;
            // nothing derives one from the other.
            if (!isExist(database, 513))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 513);
                contentValues.put("name", "فریدون مشیری");
                contentValues.put("cat_id", 5600);

                contentValues.put("description", "عبدالحسین زرین\u200cکوب در باره شعر مشیری می\u200cنویسد: «در طی سال ها شاعری، فریدون از میان هزاران فراز و نشیب روز، از میان هزاران شور و هیجان و رنج و درد هر روزینه آنچه را به روز تعلق دارد، به دست روزگاران می\u200cسپارد و به قلمرو افسانه\u200cهای قرون روانه می\u200cکند. چهل سالی – بیش و کم – هست که او با همین زبان بی\u200cپیرایه خویش، واژه واژه با همزبانان خویش همدلی دارد... زبانی خوش\u200cآهنگ، گرم و دلنواز. خالی از پیچ و خم\u200cهای بیان ادیبانه شاعران دانشگاه\u200cپرورد و در همان حال خالی از تأثیر ترجمه\u200cهای شتاب\u200cآمیز شعرهای آزمایشی نوراهان غرب.» سامان فرضی  ــ writer.example");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/fridvn-mshiri.zip");
                contentValues.put("type", 1);
                database.insert("shop", null, contentValues);

            }
        } catch (Exception ex)
        {

        }

        try
        {
            // Guard for id 999, the last row of add2. Note that the cat_id is a separate value
            // from the id.
            if (!isExist(database, 999))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 999);
                contentValues.put("name", "قرآن کریم");
                contentValues.put("cat_id", 9990);

                // The description is built from three string constants joined with + and separated
                // by newline escapes. The compiler folds them into a single constant, so the
                // stored text contains two line breaks.
                contentValues.put("description", "متن قرآن کریم به همت آقای کاوه فرضی و با استفاده از متن در دسترس قرآن در این نشانی:\n" +
                        "http://www.iqna.ir/Quran/Quran_Fa.php\n" +
                        "برای گنجور رومیزی و ساغر آماده شده است.");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/ghran-krim.zip");
                contentValues.put("type", 0);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {

        }

    }

    /**
     * Seeds five shop rows (ids 16, 20, 43, 42, 610). Unlike add1 and add2, each catch block logs
     * the exception message under the tag ADD3 and prints the stack trace before moving on to the
     * next row.
     */
    void add3(SQLiteDatabase database)
    {
        // One try per row. A failure for id 16 is logged, and the blocks for 20, 43, 42 and 610
        // still run.
        try
        {
            if (!isExist(database, 16))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 16);
                contentValues.put("name", "خاقانی");
                contentValues.put("cat_id", 228);

                contentValues.put("description", "افضل\u200cالدّین بدیل\u200c بن علی خاقانی شروانی متخلّص به خاقانی (۵۲۰ قمری در شَروان - ۵۹۵ قمری در تبریز) از جملهٔ بزرگ\u200cترین قصیده\u200cسرایان تاریخ شعر و ادب فارسی به\u200cشمار می\u200cآید. از القاب مهم وی حسان العجم می\u200cباشد. آرامگاه او در شهر تبریز است. خاقانی از سخنگویان قوی\u200cطبع و بلندفکر و یکی از استادان بزرگ زبان پارسی و در درجۀ اول از قصیده\u200cسرایان عصر خویش است. توانایی او در استخدام معانی و ابتکار مضامین در هر قصیدۀ او پدیدار است.");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/khaghani.zip");
                contentValues.put("type", 0);
                database.insert("shop", null, contentValues);

            }
        } catch (Exception ex)
        {
            // Logs the failure with the exception message, then prints the full trace. Execution
            // continues with the next block, so the batch never aborts part way through.
            Log.i("ADD3", ex.getMessage());
            ex.printStackTrace();
        }
        try
        {
            // Guard for id 20. Rows are independent, so their order within the batch only affects
            // which one is attempted first.
            if (!isExist(database, 20))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 20);
                contentValues.put("name", "خواجوی کرمانی");
                contentValues.put("cat_id", 257);

                contentValues.put("description", "کمال الدین ابوالعطاء محمود بن علی بن محمود، معروف به خواجوی کرمانی از مشاهیر شعرا و عرفای قرن هفتم هجری است. وی در سال ۶۸۹ هجری قمری در کرمان متولد شد و در همانجا به تحصیل علوم و فنون متداول مشغول شد. سپس به سیر و سیاحت پرداخت، به زیارت کعبه رفت و بعدها نیز مدتی درتبریز و شیراز به سر برد. وی به غیر از دیوان قصاید و غزلیات، خمسهٔ نظامی گنجوی را نیز جواب داده است. او در سال ۷۵۳ هجری قمری در شهر شیراز دار فانی را وداع گفت و در بالای تنگ الله اکبر شیراز به خاک سپرده شد. ");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/khvajvi-krmani.zip");
                contentValues.put("type", 0);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD3", ex.getMessage());
            ex.printStackTrace();
        }
        try
        {
            // id 43 is checked before id 42 here. The order has no effect, because each row
            // depends only on its own id.
            if (!isExist(database, 43))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 43);
                contentValues.put("name", "بیدل دهلوی");
                contentValues.put("cat_id", 1400);

                contentValues.put("description", "میرزا عبدالقادر بیدل دهلوی در سال ۱۰۵۴ هجری قمری در ساحل جنوبی رودخانهٔ «گنگ» در شهر عظیم\u200cآباد پتنه (هند) به دنیا آمد. وی اصلاً از ترکان جغتایی بود. بیدل در بیشتر علوم حکمی تبحر داشت و با طریقهٔ صوفیه نیز آشنا بود. او ابتدا «رمزی» تخلص می\u200cکرد تا این که بنا به گفتهٔ یکی از شاگردانش هنگام مطالعهٔ گلستان سعدی از مصراع «بیدل از بی نشان چه جوید باز» به وجد آمد و تخلص خود را به «بیدل» تغییر داد. علاوه بر دیوان اشعار، آثاری در نثر دارد که از آن جمله می\u200cتوان به رقعات، نکات و چهار عنصر اشاره کرد. وی در تاریخ چهارم صفر ۱۱۳۳ هجری قمری در دهلی درگذشت. ");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/bidl-dhlvi.zip");
                contentValues.put("type", 0);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD3", ex.getMessage());
            ex.printStackTrace();
        }
        try
        {
            // Guard for id 42, stored with type 1.
            if (!isExist(database, 42))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 42);
                contentValues.put("name", "اقبال لاهوری");
                contentValues.put("cat_id", 1357);

                contentValues.put("description", "علامه محمد اقبال لاهوری در سال ١٨٧٣ میلادی در شهر سیالکوت ایالت پنجاب هند به دنیا آمد. در لاهور تحصیل کرد و سپس در کمبریج و مونیخ به مطالعه در فلسفه و حقوق پرداخت. سپس به لاهور بازگشت و به وکالت مشغول شد.اقبال معتقد است که روح قرآن با تعلیمات یونانی سازگاری ندارد و بسیاری از گرفتاریها از اعتماد به یونانیها ناشی شده است. تشویق اقبال به بازگشت اسلام به صحنهٔ سیاست و ضدیت با تمدن غرب و رد دستاوردهای فرهنگی و علمی غرب از مسائلی است که مورد توجه و استقبال و گاه مورد انتقاد گروه\u200cهایی از اندیشمندان است. وی به سال ١٩٣٨ میلادی بدرود حیات گفت. ");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/aghbal-lahvri.zip");
                contentValues.put("type", 1);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD3", ex.getMessage());
            ex.printStackTrace();
        }
        try
        {
            // Guard for id 610, the last row of add3. Its description ends with an added line
            // after a newline escape.
            if (!isExist(database, 610))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 610);
                contentValues.put("name", "خسرو گلسرخی");
                contentValues.put("cat_id", 6650);

                contentValues.put("description", "عبدالحسین معروف به خسرو گلسرخی متولد دوم بهمن ۱۳۲۲ شمسی در شهر رشت است. پدربزرگ مادری\u200cاش علامه شیخ وحید خورگامی، یک روحانی مبارز و از همرزمان میرزا کوچک خان جنگلی بود. خسرو پدرش را در دو سالگی از دست داد  و به همین دلیل مادرش سرپرستی او و برادرش فرهاد را به علامه وحید سپرد. زندگی و تحصیل در کنار یک روحانی آزادیخواه که از بازماندگان نهضت جنگل بود، خسرو را با عدالتخواهی و آزادیخواهی آشنا کرد. خسرو پس از فوت پدربزرگ در سال ۱۳۴۱ شمسی همراه مادر و برادر به تهران آمد. روزها کار می\u200cکرد و شبها درس می\u200cخواند و در کنار آن به شعر که مهمترین مشغلهٔ ذهنی\u200cاش بود می\u200cپرداخت. از سال ۱۳۴۴ نقدهای ادبی خسرو گلسرخی در نشریات مختلف آن زمان مانند کیهان، اطلاعات، فردوسی و ... چاپ می\u200cشد. خسرو زبان فرانسه را از دایی\u200cاش آموخت و چند ترجمه از زبان فرانسه به فارسی انجام داد. در سال ۱۳۴۸ با عاطفه گرگین - شاعر و مترجم - ازدواج کرد و حاصل این زندگی «دامون» است که اینک مردی است دانش آموختهٔ جامعه\u200cشناسی از دانشگاه پاریس. خسرو گلسرخی به جرم نوشتن مقالات روشنگرانه و شعرهایش با پرونده\u200cسازی ساواک در جریان دستگیری جمعی از هنرمندان و روشنفکران در سال ۱۳۵۲ دستگیر، در دادگاه نظامی محاکمه و در سحرگاه ۲۹ بهمن ۱۳۵۲ اعدام شد.\nاشعار خسرو گلسرخی به همت آقای بابک فرضی (http://blog.example) به گنجور رومیزی اضافه شده است.");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/khsrv-glsrkhi.zip");
                contentValues.put("type", 1);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD3", ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Seeds three shop rows (ids 517, 30, 618), logging any failure under the tag ADD4. It runs on
     * both create and upgrade, and isExist keeps a second run from duplicating rows.
     */
    void add4(SQLiteDatabase database)
    {

        try
        {
            // Guard for id 517. Its description holds several paragraphs separated by newline
            // escapes, which are stored as line breaks.
            if (!isExist(database, 517))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 517);
                contentValues.put("name", "حمید مصدق");
                contentValues.put("cat_id", 5800);

                contentValues.put("description", "حمید مصدق بهمن ۱۳۱۸ در شهرضا متولد شد. چند سال بعد به\u200cهمراه خانواده\u200cاش به\u200cاصفهان رفت و تحصیلات خود را در آنجا ادامه داد. او در دوران دبیرستان با منوچهر بدیعی، هوشنگ گلشیری، محمد حقوقی و بهرام صادقی هم\u200cمدرسه بود و با آنان دوستی و آشنایی داشت.\nمصدق در ۱۳۳۹ وارد دانشکدۀ حقوق شد و در رشتۀ بازرگانی درس خواند. از سال ۱۳۴۳ در رشتۀ حقوق قضایی تحصیل کرد و بعد هم مدرک کارشناسی ارشد اقتصاد گرفت. در ۱۳۵۰ در رشتۀ فوق لیسانس حقوق اداری از دانشگاه ملی دانش\u200cآموخته شد و در دانشکدۀ علوم ارتباطات تهران و دانشگاه کرمان به\u200cتدریس پرداخت.\nوی پس ار دریافت پروانۀ وکالت از کانون وکلا در دوره\u200cهای بعدی زندگی همواره به\u200cوکالت اشتغال داشت و کار تدریس در دانشگاه\u200cهای اصفهان، بیرجند و شهید بهشتی را پی می\u200cگرفت. در ۱۳۴۵ برای ادامۀ تحصیل به\u200cانگلیس رفت و در زمینۀ روش تحقیق به\u200cتحصیل و تحقیق پرداخت. تا سال ۱۳۵۸ بیشتر به\u200cتدریس روش تحقیق اشتغال داشت و از ۱۳۶۰ تدریس حقوق خصوصی به\u200cخصوص حقوق تعاون. مصدق تا پایان عمر عضو هیأت علمی دانشگاه علامه طباطبایی بود و مدتی نیز سردبیری مجلۀ کانون وکلا را به\u200cعهده داشت.\nحمید مصدق در هشتم آذرماه ۱۳۷۷ بر اثر بیماری قلبی در تهران درگذشت.\nمجموعهٔ اشعار این شاعر بزرگ معاصر از پایگاه اینترنتی ویکی دُرج، کتابخانه آزاد شعر پارسی به نشانی http://www.wikidorj.com نقل شده است.");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/hmid-msdgh.zip");
                contentValues.put("type", 1);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD4", ex.getMessage());
            ex.printStackTrace();
        }

        try
        {
            // Guard for id 30, a type 0 row. Existing rows with this id are left unchanged, even
            // if their text differs from the text below.
            if (!isExist(database, 30))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 30);
                contentValues.put("name", "شیخ بهایی");
                contentValues.put("cat_id", 326);

                contentValues.put("description", "بهاء الدین محمد عاملی مشهور به شیخ بهایی از دانشمندان بنام عهد شاه عباس صفوی است. وی در سال ۹۵۳ هجری قمری در بعلبک متولد شد. در ۱۳ سالگی همراه پدرش به ایران مهاجرت کرد. وی تألیفاتی به فارسی و عربی دارد که مجموعهٔ آنها به ۸۸ کتاب و رساله بالغ می\u200cشود. از آثار او می\u200cتوان به کشکول، دیوان غزلیات، جامع عباسی (در فقه)، خلاصةالحساب، تشریح الافلاک و دو مثنوی معروف ” نان و حلوا” و “شیر و شکر” اشاره کرد. وی در سال ۱۰۳۰ هجری قمری در اصفهان دار فانی را وداع گفت. جنازهٔ او را به مشهد انتقال دادند و در مسجد گوهرشاد دفن کردند. ");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/shikh-bhaii.zip");
                contentValues.put("type", 0);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD4", ex.getMessage());
            ex.printStackTrace();
        }

        try
        {
            // Guard for id 618, the last row of add4.
            if (!isExist(database, 618))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 618);
                contentValues.put("name", "پژمان بختیاری");
                contentValues.put("cat_id", 7150);

                contentValues.put("description", "حسین پژمان بختیاری (متولد ۱۲۷۹تهران متوفی۱۳۵۳تهران) شاعر و تصنیف\u200cسرای ایرانی عصر قاجار و دورهٔ پهلوی بود.\nپدرش علی\u200cمراد امیرپنجه بختیاری(متولد روستای دشتک، استان چهارمحال و بختیاری) بود و مادرش عالمتاج قائم مقامی (ژاله)از شاعره های زمان خود بود که نسب به خاندان میرزا ابوالقاسم قائم\u200cمقام می\u200cبرد. حسین پس از اتمام تحصیلاتش در تهران و آشنایی با زبان و ادبیات فرانسه ابتدا مدتی در خدمت وزارت پست و تلگراف بود و سپس به شعر و تصنیف روی آورد. پژمان از شاعران سنت گرای ایران میباشد واین ارادت وی به ادبیات کهن انگیزه ساز تصحیح دیوان حافظ توسط وی شد. تصحیحی که به واسطه زاویه دید و حاشیه نویسی های وی بر اشعار دارای شیرینی و لطافت خاصی میباشد و شاید هم از این رو تصحیح حسین پژمان در حوزه حافظ پژوهی از جایگاه ویژه ای بر خوردار است. شعر پژمان به سبک کهن و با مفاهیم دلپذیر، سعدی وار از عشق میگوید .\nترجمه برخی از آثار شاتوبریان همچون «وفای زن»، «آتالا» و «رنه» از جمله آثار اوست\nاو همچنین تصحیح کتبی نظیر: لسان الغیب دیوان حافظ، دیوان جامی، ترانه\u200cهای خیام، خمسه نظامی، دیوان ژاله قائم مقامی(مادرش) را برعهده داشته\u200cاست.\nاشعار پژمان بختیاری به لطف و زحمت آقای پویان فرضی برای گنجور رومیزی و ساغر آماده شده است.");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/pzhman-bkhtiari.zip");
                contentValues.put("type", 1);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD4", ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Seeds three shop rows (ids 17, 33, 24), logging failures under the tag ADD5. The rows are
     * independent, and each is inserted only when its id is absent.
     */
    void add5(SQLiteDatabase database)
    {

        try
        {
            // Guard for id 17. If a row with this id already exists, its stored description is not
            // refreshed from the literal below.
            if (!isExist(database, 17))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 17);
                contentValues.put("name", "مسعود سعد سلمان");
                contentValues.put("cat_id", 237);

                contentValues.put("description", "مسعود سعد سلمان شاعر دورهٔ غزنوی که در نیمهٔ دوّم قرن پنجم و آغاز قرن ششم هجری می\u200cزیسته\u200cاست.  مسعود سعد سلمان، در سال ۴۳۸ هجری در لاهور به دنیا آمد. حیات مسعود سعد سلمان مصادف با عهدِ شش پادشاه غزنوی بوده\u200cاست. کودکی او در عهد پادشاه فرّخ\u200cزاد بوده و زندگی ادبی و خدمت شاهی او، از عهد سلطان ابراهیم، آغاز می\u200cشود. مسعود سعد سلمان در سال ۵۱۸ هجری از دنیا رفت. بخشی از حیات هشتادساله او در زندان\u200cهای دهک، نای، سو و مرنج گذشته است. شغل رسمی او کتاب\u200cدار سلطنتی بوده است.");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/msEvd-sEd-slman.zip");
                contentValues.put("type", 0);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD5", ex.getMessage());
            ex.printStackTrace();
        }


        try
        {
            // Guard for id 33, a type 0 row in the same pattern as the others.
            if (!isExist(database, 33))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 33);
                contentValues.put("name", "عبید زاکانی");
                contentValues.put("cat_id", 344);

                contentValues.put("description", "خواجه نظام\u200cالدین عبیدالله زاکانی شاعر و لطیفه\u200cپرداز نامدارایران در قرن هشتم هجری است. وی ازخاندان زاکانیان بوده و زاکانیان تیره\u200cای از اعراب هستند که به قزوین مهاجرت کرده و آنجا ساکن شده بودند. وی به لحاظ وضعیت اجتماعی آن روزگار، به طنز روی آورد و نظم و نثر خود را وسیلهٔ حمله به عرفها و عادات نادرست و مفاسد و معایب طبقهٔ مشخصی از اجتماع قرار داد. وی در حدود سالهای ۷۷۱ و ۷۷۲ هجری قمری زندگی را بدرود گفت. از آثار برگزیدهٔ او می\u200cتوان به مثنوی عشاق\u200eنامه، کتاب اخلاق\u200cالاشراف، ریش\u200cنامه، صد پند، لطایف و ظرایف، رسالهٔ دلگشا و بالاخره منظومهٔ معروف موش و گربه اشاره کرد. ");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/Ebid-zakani.zip");
                contentValues.put("type", 0);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD5", ex.getMessage());
            ex.printStackTrace();
        }

        try
        {
            // Guard for id 24, the last row of add5.
            if (!isExist(database, 24))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 24);
                contentValues.put("name", "جامی");
                contentValues.put("cat_id", 285);

                contentValues.put("description", "نورالدین عبدالرحمن ابن نظام الدین احمد ابن محمد متخلص به جامی در سال ۸۱۷ هجری قمری در خرجرد جام از توابع خراسان متولد شد. .وی بعدها همراه پدرش به سمرقند و هرات رفت و در آن دیار به کسب علم و ادب پرداخت. سپس به سیر و سلوک مشغول و از بزرگان طریقت شد. او نزد سلطان حسین میرزا بایقرا و وزیر فاضل او امیر علیشیر نوایی تقربی خاص داشت. او در محرم ۸۹۸ هجری قمری وفت کرد و در هرات با احترام فراوان به خاک سپرده شد. از جامی بیش از چهل اثر و تألیف سودمند و گرانبها به جای مانده است. معروفترین آثار او عبارت از هفت مثنوی به نام “هفت اورنگ” است. ");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/jami.zip");
                contentValues.put("type", 0);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD5", ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Seeds three shop rows (ids 21, 61, 51), logging failures under the tag ADD6, in the same
     * guarded one-row-per-try pattern.
     */
    void add6(SQLiteDatabase database)
    {
        try
        {
            // Guard for id 21, a type 0 row.
            if (!isExist(database, 21))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 21);
                contentValues.put("name", "عراقی");
                contentValues.put("cat_id", 259);

                contentValues.put("description", "شیخ فخرالّدین ابراهیم بن بزرگمهر متخلص به عراقی، عارف نامی و شاعر بلندآوازهٔ ایرانی، در اوایل قرن هفتم هجری در دهی در اطراف همدان به دنیا آمد. پس از تحصیل علوم و فنون و کسب دانش، برای ادامه تحصیل به همدان رفت. سپس با جمعی از دراویش رهسپار هندوستان شد و به خدمت شیخ بهاءالدین زکریا درآمد و بعد از مدتی با دختر او ازدواج کرد. بعدها به عربستان و سپس به قونیه رفت و به خدمت مولانا رسید و مصاحب و معاشر او شد. وی درسال ۶۸۶یا ۶۸۸ هجری قمری درحدود سن هشتاد سالگی در دمشق وفات یافت. از آثار او می\u200cتوان علاوه بردیوان اشعار به مثنوی عشاق\u200cنامه و کتاب لمعات اشاره کرد. ");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/Eraghi.zip");
                contentValues.put("type", 0);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD6", ex.getMessage());
            ex.printStackTrace();
        }
        try
        {
            // Guard for id 61. Its description starts with a space and contains a blank line, and
            // both are stored as written.
            if (!isExist(database, 61))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 61);
                contentValues.put("name", "فایز دشتستانی");
                contentValues.put("cat_id", 2020);

                contentValues.put("description", " زایر محمدعلی دشتی متخلص به فایز و مشهور به فایز دشتستانی (۱۲۱۳-۱۲۸۹ ه ش) دوبیتی\u200cسرای اهل شهرستان دشتی استان بوشهر است که دوبیتی\u200cهایش او را از نمایندگان شاخص شعر عامه و ادبیات فولکلوریک نموده است. شماره دوبیتی\u200cهای فایز به درستی معلوم نیست، در برخی جزوه\u200cها تعداد دوبیتی\u200cهای این شاعر را به تفاوت بین ۱۳۴ ـ ۲۷۹ ـ ۲۸۲ ـ ۳۳۲ ذکر کرده\u200cاند. او تقریباً در همه دوبیتی\u200cهایش از تخلص بهره می\u200cگیرد و بیشتر از هر چیز عشق به پری و بیان سوز هجرانش را به نمایش می\u200cگذارد.\n\nاشعار فایز به همت آقای رامین فرضی از طریق گنجور در دسترس علاقمندان ادبیات فارسی قرار گرفته است. ");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/faiz-dshtstani.zip");
                contentValues.put("type", 0);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD6", ex.getMessage());
            ex.printStackTrace();
        }


        try
        {
            // Guard for id 51. The name literal contains a Unicode escape that the compiler turns
            // into a character before it is stored.
            if (!isExist(database, 51))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 51);
                contentValues.put("name", "شاه نعمت\u200cالله ولی");
                contentValues.put("cat_id", 1722);

                contentValues.put("description", "سید نورالدین نعمت\u200cالله بن محمد کوه بنانی کرمانی (۷۳۰، ۷۳۱ ــ ۸۳۲، ۸۳۴) از صوفیان بنام ایران و قطب دراویش نعمت\u200cاللهی است.\n");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/shah-nEmtallh-vli.zip");
                contentValues.put("type", 0);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD6", ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Seeds five shop rows (ids 510, 506, 505, 502, 72), logging failures under the tag ADD7. The
     * first four use the usual insert-if-absent guard. id 72 is deleted first, so its stored
     * values are replaced with the ones below on every run of this batch.
     */
    void add7(SQLiteDatabase database)
    {
        try
        {
            // Guard for id 510, a type 1 row.
            if (!isExist(database, 510))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 510);
                contentValues.put("name", "محمدعلی بهمنی");
                contentValues.put("cat_id", 5450);

                contentValues.put("description", "محمدعلی بهمنی زادهٔ فروردین ۱۳۲۱ در شهر دزفول شاعر و غزل سرای ایرانی است. نخستین شعر بهمنی در سال ۱۳۳۰، یعنی زمانی که او تنها ۹ سال داشت، به چاپ رسید. از او -که هم\u200cاینک ساکن بندرعباس است- مجموعه\u200cهايي چون «باغ لاله» (۱۳۵۰) «در بي\u200cوزني» (۱۳۵۱) «عاميانه\u200cها» (۱۳۵۵)، «گيسو، كلاه كفتر» (۱۳۵۶)، «گاهي دلم براي خودم تنگ مي\u200cشود» (۱۳۶۹)، «شاعر شنيدني است» (۱۳۷۷)، «امانم بده» (۱۳۸۰)، «اين خانه واژه\u200cهاي نسوزي دارد» و «چتر براي چه، خيال كه خيس نمي شود» (۱۳۸۶) منتشر شده است.");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/mhmdEli-bhmni.zip");
                contentValues.put("type", 1);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD7", ex.getMessage());
            ex.printStackTrace();
        }

        try
        {
            // Guard for id 506. Its description is a single short sentence.
            if (!isExist(database, 506))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 506);
                contentValues.put("name", "مهدی اخوان ثالث");
                contentValues.put("cat_id", 5250);

                contentValues.put("description", "مهدی اخوان ثالث (م.امید) (۱۳۰۷-۱۳۶۹) شاعر نوگرای ایرانی و از پیروان سبک نیماست.");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/mhdi-akhvan-sals.zip");
                contentValues.put("type", 1);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD7", ex.getMessage());
            ex.printStackTrace();
        }


        try
        {
            // Guard for id 505, stored with type 1.
            if (!isExist(database, 505))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 505);
                contentValues.put("name", "سیمین بهبهانی");
                contentValues.put("cat_id", 5200);

                contentValues.put("description", "سیمین بـِهْبَهانی (زادهٔ ۲۸ تیر ۱۳۰۶ در تهران) نویسنده و غزل\u200cسرای معاصر ایرانی است. او به خاطر سرودن غزل فارسی در وزن\u200cهای بی\u200cسابقه به «نیمای غزل» معروف است. سیمین خلیلی معروف به «سیمین بهبهانی» فرزند عباس خلیلی (شاعر و نویسنده و مدیر روزنامه اقدام) است. سیمین بهبهانی ابتدا با حسن بهبهانی ازدواج کرد و به نام خانوادگی همسر خود شناخته شد ولی پس از وی با منوچهر کوشیار ازدواج نمود. او سال\u200cها در آموزش و پرورش با سمت دبیری کار کرد. شعر معروف دوباره می\u200cسازمت وطن در سال پنجاه و نه توسط وی سروده شد. این ترانه توسط داریوش اقبالی خواننده سرشناس ایرانی اجرا شد.");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/simin.zip");
                contentValues.put("type", 1);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD7", ex.getMessage());
            ex.printStackTrace();
        }

        try
        {
            // Guard for id 502, the last insert-if-absent row before the replace case.
            if (!isExist(database, 502))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 502);
                contentValues.put("name", "احمد شاملو");
                contentValues.put("cat_id", 5050);

                contentValues.put("description", "احمد شاملو (زادۀ ۲۱ آذر، ۱۳۰۴ در تهران؛ ۱۲ دسامبر ۱۹۲۵، در خانهٔ شمارهٔ ۱۳۴ خیابان صفی\u200cعلیشاه - درگذشتۀ ۲ مرداد ۱۳۷۹؛ ۲۴ ژوئیه ۲۰۰۰ در فردیس کرج) شاعر، نویسنده، فرهنگ\u200cنویس، ادیب، مترجم ایرانی و از اعضای کانون نویسندگان ایران بود. آرامگاه او در امامزاده طاهر کرج واقع است. تخلص او در شعر الف. بامداد بود. سرودن شعرهای آزادی\u200cخواهانه و ضد استبدادی ، عنوان شاعر آزادی ایران را برای او به ارمغان آورده است. شهرت اصلی شاملو به خاطر شعرهای اوست که شامل اشعار نو و برخی قالب\u200cهای کهن نظیر قصیده و نیز ترانه\u200cهای عامیانه\u200cاست. شاملو تحت تأثیر نیما یوشیج، به شعر نو (که بعدها شعر نیمایی  هم نامیده شد) روی آورد، اما برای نخستین بار درشعر «تا شکوفهٔ سرخ یک پیراهن» که در سال ۱۳۲۹ با نام «شعر سفید غفران» منتشر شد وزن را رها کرد و به\u200cصورت پیشرو سبک نویی را در شعر معاصر فارسی گسترش داد. از این سبک به شعر سپید یا شعر منثور یا شعر شاملویی یاد کرده\u200cاند. تنی چند از منتقدان ادبی او را تنها شاعر موفق در زمینه شعر منثور می\u200cدانند.");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/ahmd-shamlv.zip");
                contentValues.put("type", 1);
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD7", ex.getMessage());
            ex.printStackTrace();
        }
        // This block replaces id 72 rather than skipping it. The delete and the check share one
        // try, so if the delete throws, the insert is skipped and the failure is logged.
        try
        {

            // Removes any existing row 72 before the check below. With the row gone, isExist finds
            // nothing and the fresh values are written. For example, an older row 72 left over
            // from a previous version is dropped and rebuilt on every create and every upgrade.
            deletePoet(database, 72);
            // After the delete above this check normally returns false. It still guards the insert
            // in case a row 72 remains.
            if (!isExist(database, 72))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 72);
                contentValues.put("name", "خواجه عبدالله انصاری");
                contentValues.put("cat_id", 2088);

                // The description begins with a space, and the text is stored exactly as written
                // in the literal.
                contentValues.put("description", " ابواسماعیل عبدالله بن ابی\u200cمنصور محمد (زادهٔ ۲ شعبان ۳۹۶ ه\u200d. ق/ ۳۸۵ ه\u200d.ش / ۱۰۰۶ م. در شهر هرات درگذشتهٔ ۲۲ ذی الحجه ۴۸۱ ه\u200d. ق/ ۴۶۷ ه\u200d.ش / ۱۰۸۸ م) معروف به «پیر هرات» و «پیر انصار» و «خواجه عبدالله انصاری» و «انصاری هروی»، دانشمند و عارف صوفی مسلک ایرانی بود.");
                contentValues.put("url", "http://i.ganjoor.net/android/gdb/khvajh-Ebdallh-ansari.zip");
                contentValues.put("type", 0);
                // This insert runs on every pass through add7, because the delete above clears the
                // id first.
                database.insert("shop", null, contentValues);
            }
        } catch (Exception ex)
        {
            Log.i("ADD7", ex.getMessage());
            ex.printStackTrace();
        }

    }


    /**
     * Reports whether shop holds a row with the given id. The result comes from the cursor's row
     * count: more than zero rows gives true, zero rows gives false. A query failure, for example
     * when the table is missing, throws to the caller's catch block.
     */
    public boolean isExist(SQLiteDatabase database, int id)
    {
        // Writes SHOP in upper case while the inserts use shop. SQLite matches table names without
        // regard to case, so both refer to the same table. The id is an int, so the concatenated
        // text is always a plain number.
        String q = "SELECT * FROM SHOP WHERE id = " + id;
        Cursor c = database.rawQuery(q, null);
        // Only the row count is used, even though the query selects all columns. For id 3, one
        // matching row gives a count of 1, and the method returns true.
        if (c.getCount() > 0)
        {
            // The cursor is closed on both return paths, so repeated checks across the batches do
            // not leave cursors open.
            c.close();
            return true;
        }
        c.close();
        return false;
    }

    /**
     * Builds a DELETE for the given id and runs it through rawQuery. It returns true or false
     * depending on whether the resulting cursor reports any rows. add7 calls it for id 72 and
     * ignores the returned value.
     */
    public boolean deletePoet(SQLiteDatabase database, int id)
    {
        // the statement only runs once the cursor is read by getCount()
        String q = "Delete FROM SHOP WHERE id = " + id;
        Cursor c = database.rawQuery(q, null);
        // Reading the count is what runs the statement, as the comment above notes. The boolean
        // reflects the cursor's row count, not the number of rows deleted.
        if (c.getCount() > 0)
        {
            c.close();
            return true;
        }
        // The cursor is closed here as well as in the branch above, so neither outcome leaves it
        // open.
        c.close();
        return false;
    }

    /**
     * Returns the connectionSource field inherited from OrmLiteSqliteOpenHelper. Callers that
     * build OrmLite DAOs from it work against the same divan.db that this helper opened and
     * seeded.
     */
    @Override
    public ConnectionSource getConnectionSource()
    {
        return connectionSource;
    }

}
