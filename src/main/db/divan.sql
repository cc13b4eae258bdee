-- The database that ships as assets/db/divan.db (built by build/data.sh, which also adds the 495
-- ghazals of category 24). user_version stays 0, so DivaanSqlHelper.onCreate runs on the copied
-- file and seeds the shop rows.

CREATE TABLE shop (id INTEGER PRIMARY KEY, name NVARCHAR(20), cat_id INTEGER, description TEXT, url NVARCHAR(255), type INTEGER);
-- Installed poets; type is 0 for classic and 1 for contemporary, as in shop.
CREATE TABLE poet (id INTEGER PRIMARY KEY, name NVARCHAR(20), cat_id INTEGER, description TEXT, type INTEGER DEFAULT 0);
CREATE TABLE cat (id INTEGER PRIMARY KEY, poet_id INTEGER, text NVARCHAR(100), parent_id INTEGER, url NVARCHAR(255));
CREATE TABLE poem (id INTEGER PRIMARY KEY, cat_id INTEGER, title NVARCHAR(255), url NVARCHAR(255));
CREATE TABLE verse (poem_id INTEGER, vorder INTEGER, position INTEGER, text TEXT);
CREATE TABLE fav (poem_id INTEGER, pos INTEGER);
CREATE INDEX cat_parent ON cat (parent_id);
CREATE INDEX poem_cat ON poem (cat_id);
CREATE INDEX verse_poem ON verse (poem_id);

-- OrmLite tables, as the annotations of their models describe them.
CREATE TABLE `Podcast` (`updateTime` BIGINT, `id` INTEGER, `podcatName` VARCHAR, `podcastPic` VARCHAR,
    `podcastDescription` VARCHAR, PRIMARY KEY (`id`));
CREATE TABLE `PodcastFile` (`id` INTEGER, `podcastFileName` VARCHAR, `podcastFileNarrator` VARCHAR,
    `podcastFileUrl` VARCHAR, `podcastFileDescription` VARCHAR, `podcastFilePoemRef` INTEGER,
    `podcastFilePoemBookName` VARCHAR, `podcastFileChapter` VARCHAR, `podcastFileOffsetSeccond` INTEGER,
    `podcastFilePublishDate` VARCHAR, `podcastFileViews` INTEGER, `podcastFileLikes` INTEGER, `isLike` SMALLINT,
    `podcast_id` INTEGER, PRIMARY KEY (`id`));
CREATE TABLE `BulletinGroup` (`id` INTEGER, PRIMARY KEY (`id`));
CREATE TABLE `PodcastGroup` (`id` INTEGER, PRIMARY KEY (`id`));
CREATE TABLE `podcastgrouprelpodcast` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `podcast_id` INTEGER, `group_id` INTEGER);

-- Hafez, installed; category 24 holds his ghazals (the Fal reads it).
INSERT INTO poet VALUES (2, 'حافظ', 23, 'خواجه شمس‌الدین محمد شیرازی متخلص به حافظ، غزل‌سرای بزرگ سدهٔ هشتم هجری، در شیراز زاده شد و در همان شهر درگذشت. دیوان او از پرخواننده‌ترین کتاب‌های شعر فارسی است و فال گرفتن با آن رسمی دیرینه است.', 0);
-- Its shop row, which the poet's info page reads; build/data.sh makes the zip it names.
INSERT INTO shop SELECT id, name, cat_id, description, 'http://i.ganjoor.net/android/gdb/hafez.zip', type FROM poet WHERE id = 2;
INSERT INTO cat VALUES (23, 2, 'حافظ', 0, '');
INSERT INTO cat VALUES (24, 2, 'غزلیات', 23, '');
INSERT INTO cat VALUES (25, 2, 'رباعیات', 23, '');
INSERT INTO cat VALUES (26, 2, 'مثنویات', 23, '');
INSERT INTO cat VALUES (27, 2, 'ساقی‌نامه', 26, '');
INSERT INTO cat VALUES (28, 2, 'مغنی‌نامه', 26, '');

-- Ghazal N is poem 2000 + N; data.sh adds the poem rows and placeholder verses wherever a verse is
-- missing below.
INSERT INTO verse VALUES
    (2001, 1, 0, 'الا یا ایها الساقی ادر کاسا و ناولها'), (2001, 2, 1, 'که عشق آسان نمود اول ولی افتاد مشکل‌ها'),
    (2001, 3, 0, 'به بوی نافه‌ای کاخر صبا زان طره بگشاید'), (2001, 4, 1, 'ز تاب جعد مشکینش چه خون افتاد در دل‌ها'),
    (2001, 5, 0, 'مرا در منزل جانان چه امن عیش چون هر دم'), (2001, 6, 1, 'جرس فریاد می‌دارد که بربندید محمل‌ها'),
    (2001, 7, 0, 'به می سجاده رنگین کن گرت پیر مغان گوید'), (2001, 8, 1, 'که سالک بی‌خبر نبود ز راه و رسم منزل‌ها'),
    (2001, 9, 0, 'شب تاریک و بیم موج و گردابی چنین هایل'), (2001, 10, 1, 'کجا دانند حال ما سبکباران ساحل‌ها'),
    (2001, 11, 0, 'همه کارم ز خودکامی به بدنامی کشید آخر'), (2001, 12, 1, 'نهان کی ماند آن رازی کز او سازند محفل‌ها'),
    (2001, 13, 0, 'حضوری گر همی‌خواهی از او غایب مشو حافظ'), (2001, 14, 1, 'متی ما تلق من تهوی دع الدنیا و اهملها'),
    (2002, 1, 0, 'صلاح کار کجا و من خراب کجا'), (2002, 2, 1, 'ببین تفاوت ره کز کجاست تا به کجا'),
    (2003, 1, 0, 'اگر آن ترک شیرازی به دست آرد دل ما را'), (2003, 2, 1, 'به خال هندویش بخشم سمرقند و بخارا را'),
    (2004, 1, 0, 'صبا به لطف بگو آن غزال رعنا را'), (2004, 2, 1, 'که سر به کوه و بیابان تو داده‌ای ما را'),
    (2005, 1, 0, 'دل می‌رود ز دستم صاحب‌دلان خدا را'), (2005, 2, 1, 'دردا که راز پنهان خواهد شد آشکارا');

INSERT INTO poem VALUES (2501, 25, 'رباعی شمارهٔ ۱', ''), (2502, 25, 'رباعی شمارهٔ ۲', ''),
    (2601, 27, 'ساقی‌نامه', ''), (2602, 28, 'مغنی‌نامه', '');
INSERT INTO verse VALUES
    (2501, 1, 0, 'رباعی ۱، مصراع ۱ (متن نمونه)'), (2501, 2, 1, 'رباعی ۱، مصراع ۲ (متن نمونه)'),
    (2501, 3, 0, 'رباعی ۱، مصراع ۳ (متن نمونه)'), (2501, 4, 1, 'رباعی ۱، مصراع ۴ (متن نمونه)'),
    (2502, 1, 0, 'رباعی ۲، مصراع ۱ (متن نمونه)'), (2502, 2, 1, 'رباعی ۲، مصراع ۲ (متن نمونه)'),
    (2502, 3, 0, 'رباعی ۲، مصراع ۳ (متن نمونه)'), (2502, 4, 1, 'رباعی ۲، مصراع ۴ (متن نمونه)'),
    (2601, 1, 0, 'بیا ساقی آن می که حال آورد'), (2601, 2, 1, 'کرامت فزاید کمال آورد'),
    (2601, 3, 0, 'به من ده که بس بی‌دل افتاده‌ام'), (2601, 4, 1, 'وز این هر دو بی‌حاصل افتاده‌ام'),
    (2601, 5, 0, 'ادامهٔ ساقی‌نامه (متن نمونه)'), (2601, 6, 1, 'ادامهٔ ساقی‌نامه (متن نمونه)'),
    (2602, 1, 0, 'مغنی کجایی به گلبانگ رود'), (2602, 2, 1, 'به یاد آور آن خسروانی سرود'),
    (2602, 3, 0, 'ادامهٔ مغنی‌نامه (متن نمونه)'), (2602, 4, 1, 'ادامهٔ مغنی‌نامه (متن نمونه)');
