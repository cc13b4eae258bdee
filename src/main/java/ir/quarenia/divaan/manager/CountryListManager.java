/*
 * Holds one lazily built, in-memory table of countries and their international dialing codes for
 * the rest of the app to read. getInstance creates the single instance on its first call, and the
 * private constructor fills an ArrayList with one CountryCode per row, each built from an English
 * name, a Persian name and a numeric code. getCountryList hands back that same list, so every
 * caller shares the same entries in the same order. Nothing is loaded from outside, so changing
 * the table means editing the constructor.
 */
package ir.quarenia.divaan.manager;

import ir.quarenia.divaan.models.CountryCode;

import java.util.ArrayList;
import java.util.List;

public class CountryListManager {

    /**
     * Null until the first getInstance call. After that it holds the only instance, because the
     * constructor is private and getInstance is the only place that calls it.
     */
    private static CountryListManager instance;
    /**
     * Assigned once in the constructor and never replaced. getCountryList returns this exact
     * object, not a copy.
     */
    private List<CountryCode> countryList ;

    /**
     * Runs once, on the first getInstance call, and builds every entry at that moment rather than
     * on demand.
     */
    private CountryListManager(){
        // ArrayList keeps insertion order, so the list order is exactly the order of the add calls
        // below. Rows are grouped by the first letter of the Persian name, from آ through ی, and
        // are not sorted by English name or by code.
        countryList = new ArrayList<>();
        // Each row takes an English name, a Persian name and the code as an int. Capitalisation of
        // the English name varies, as in "Azerbaijan" against "albania". The int has no leading
        // "+", so a display form such as "+994" must be built by the caller. Most Persian names
        // end with a trailing space but a few (Japan, Syria, Canada) do not, so trim before
        // comparing or matching on them.
        countryList.add(new CountryCode("Azerbaijan","آذربایجان ",994));
        countryList.add(new CountryCode("Argentina","آرژانتین ",54));
        countryList.add(new CountryCode("South Africa","آفریقای جنوبی ",27));
        countryList.add(new CountryCode("central african republic","آفریقای مرکزی ",236));
        countryList.add(new CountryCode("albania","آلبانی ",355));
        countryList.add(new CountryCode("Germany","آلمان ",49));
        // Code 1 is also used by Canada further down. A scan of the list in order for code 1
        // reaches this row first.
        countryList.add(new CountryCode("United States of America","آمریکا ",1));
        countryList.add(new CountryCode("angola","آنگولا ",244));
        countryList.add(new CountryCode("ethiopia","اتیوپی ",251));
        countryList.add(new CountryCode("austria","اتریش ",43));
        countryList.add(new CountryCode("jordan","اردن ",962));
        countryList.add(new CountryCode("Armenia","ارمنستان ",374));
        countryList.add(new CountryCode("uruguay","اروگوئه ",598));
        countryList.add(new CountryCode("eritrea","اریتره ",291));
        countryList.add(new CountryCode("uzbekistan","ازبکستان ",998));
        countryList.add(new CountryCode("Spain","اسپانیا ",34));
        countryList.add(new CountryCode("Australia","استرالیا ",61));
        countryList.add(new CountryCode("Estonia","استونی ",372));
        // English names can repeat as well. "austria" appears here and earlier with code 43, each
        // time under a different Persian spelling, so neither the English name nor the code
        // identifies a single row.
        countryList.add(new CountryCode("austria","اطریش ",43));
        countryList.add(new CountryCode("Afghanistan","افغانستان ",93));
        countryList.add(new CountryCode("algeria","الجزایر ",213));
        countryList.add(new CountryCode("el salvador","السالوادور ",503));
        countryList.add(new CountryCode("United Arab Emirates","امارات ",971));
        countryList.add(new CountryCode("Indonesia","اندونزی ",62));
        countryList.add(new CountryCode("England","انگلستان ",44));
        countryList.add(new CountryCode("uganda","اوگاندا ",256));
        countryList.add(new CountryCode("ukraine","اوکراین ",380));
        countryList.add(new CountryCode("Italy","ایتالیا ",39));
        countryList.add(new CountryCode("Iran","ایران ",98));
        countryList.add(new CountryCode("Republic of Ireland","ایرلند ",353));
        countryList.add(new CountryCode("ecuador","اکوادور ",593));
        countryList.add(new CountryCode("Iceland","ایسلند ",354));
        // Codes vary in length, from one digit (1) up to four (1246). Callers can't assume a
        // fixed number of digits when formatting or parsing.
        countryList.add(new CountryCode("Barbados","باربادوس ",1246));
        // Four-digit codes that start with 1 share the prefix "1" with the United States row.
        // Example: a number starting 1242 matches both 1 and 1242. Trying the longest code first
        // picks this row, while taking the first prefix match in list order picks the United
        // States row, which comes earlier.
        countryList.add(new CountryCode("bahamas","باهاما ",1242));
        countryList.add(new CountryCode("bahrain","بحرین ",973));
        countryList.add(new CountryCode("brazil","برزیل ",55));
        countryList.add(new CountryCode("brunei","بروئنی ",673));
        countryList.add(new CountryCode("belarus","بلاروس ",375));
        countryList.add(new CountryCode("belgium","بلژیک ",32));
        countryList.add(new CountryCode("bulgaria","بلغارستان ",359));
        countryList.add(new CountryCode("bangladesh","بنگلادش ",880));
        countryList.add(new CountryCode("benin","بنین ",229));
        countryList.add(new CountryCode("Bhutan","بوتان ",975));
        countryList.add(new CountryCode("Bolivia","بولیوی ",591));
        countryList.add(new CountryCode("bosnia and herzegovina","بوسنی و هرزگوین ",387));
        countryList.add(new CountryCode("tajikistan","تاجیکستان ",992));
        countryList.add(new CountryCode("tanzania","تانزانیا ",255));
        countryList.add(new CountryCode("Thailand","تایلند ",66));
        countryList.add(new CountryCode("taiwan","تایوان ",886));
        countryList.add(new CountryCode("trinidad island","ترینیداد ",1868));
        countryList.add(new CountryCode("turkmenistan","ترکمنستان ",993));
        countryList.add(new CountryCode("Turkey","ترکیه ",90));
        countryList.add(new CountryCode("Tunisia","تونس ",216));
        countryList.add(new CountryCode("Tonga","تونگا ",676));
        countryList.add(new CountryCode("paraguay","پاراگوئه ",595));
        countryList.add(new CountryCode("panama country","پاناما ",507));
        countryList.add(new CountryCode("pakistan","پاکستان ",92));
        countryList.add(new CountryCode("portugal","پرتغال ",351));
        countryList.add(new CountryCode("peru","پرو ",51));
        countryList.add(new CountryCode("Puerto Rico","پورتوریکو ",1787));
        countryList.add(new CountryCode("jamaica","جامائیکا ",1876));
        // Rows are not limited to sovereign states. Island groups and territories such as this
        // one, Guam and Puerto Rico each get their own row with their own code.
        countryList.add(new CountryCode("Canary Islands","جزایر قناری ",34));
        countryList.add(new CountryCode("Marshall Islands","جزایرمارشال ",692));
        countryList.add(new CountryCode("djibouti","جی بو تی ",253));
        countryList.add(new CountryCode("chad africa","چاد ",235));
        countryList.add(new CountryCode("China","چین ",86));
        countryList.add(new CountryCode("czech republic","چک ",420));
        countryList.add(new CountryCode("denmark","دانمارک ",45));
        countryList.add(new CountryCode("dominica","دومینیکا ",1767));
        // Codes repeat, such as 7, 34, 39 and 381, so one code can map to several entries.
        countryList.add(new CountryCode("dominican republic","دومینیکن ",1809));
        countryList.add(new CountryCode("rwanda country","رو آندا ",250));
        countryList.add(new CountryCode("Russia","روسیه ",7));
        countryList.add(new CountryCode("romania","رومانی ",40));
        countryList.add(new CountryCode("democratic republic of the congo","زئیر ",243));
        countryList.add(new CountryCode("zambia","زامبیا ",260));
        countryList.add(new CountryCode("New Zealand","زلاندنو ",64));
        countryList.add(new CountryCode("zimbabwe","زیمبابوه ",263));
        countryList.add(new CountryCode("japan","ژاپن",81));
        countryList.add(new CountryCode("Côte d’Ivoire","ساحل عاج ",225));
        countryList.add(new CountryCode("American Samoa","ساموآ آمریکا ",684));
        countryList.add(new CountryCode("Samoa","ساموا غربی ",685));
        countryList.add(new CountryCode("sri lanka","سریلانکا ",94));
        countryList.add(new CountryCode("st lucia","سنت لوسیا ",1758));
        countryList.add(new CountryCode("saint vincent and the grenadines","سنت وینسنت ",1784));
        countryList.add(new CountryCode("st kitts country","سنت کیتس ",1869));
        countryList.add(new CountryCode("singapore","سنگاپور ",65));
        countryList.add(new CountryCode("senegal","سنگال ",221));
        countryList.add(new CountryCode("Sweden","سوئد ",46));
        countryList.add(new CountryCode("switzerland","سوئیس ",41));
        countryList.add(new CountryCode("sudan","سودان ",249));
        countryList.add(new CountryCode("Suriname","سورینام ",597));
        countryList.add(new CountryCode("Syria","سوریه",963));
        countryList.add(new CountryCode("somalia","سومالی ",252));
        countryList.add(new CountryCode("Seychelles","سیشل ",248));
        countryList.add(new CountryCode("chile","شیلی ",56));
        countryList.add(new CountryCode("Serbia and Montenegro","صربستان و مونته نگرو ",381));
        countryList.add(new CountryCode("Iraq","عراق ",964));
        countryList.add(new CountryCode("saudi arabia","عربستان ",966));
        countryList.add(new CountryCode("Oman","عمان ",968));
        countryList.add(new CountryCode("ghana","غنا ",233));
        countryList.add(new CountryCode("France","فرانسه ",33));
        countryList.add(new CountryCode("Finland","فنلاند ",358));
        countryList.add(new CountryCode("fiji","فیجی ",679));
        countryList.add(new CountryCode("philippines","فیلیپین ",63));
        countryList.add(new CountryCode("Cyprus","قبرس ",357));
        countryList.add(new CountryCode("kyrgyzstan","قرقیزستان ",996));
        countryList.add(new CountryCode("kazakhstan","قزاقزستان ",7));
        countryList.add(new CountryCode("Qatar","قطر ",974));
        countryList.add(new CountryCode("cambodia","کامبوج ",855));
        countryList.add(new CountryCode("cameroon","کامرون ",237));
        countryList.add(new CountryCode("Canada","کانادا",1));
        countryList.add(new CountryCode("south korea","کره جنوبی ",82));
        countryList.add(new CountryCode("north korea","کره شمالی ",850));
        countryList.add(new CountryCode("croatia","کرواسی ",385));
        countryList.add(new CountryCode("costa rica","کاستاریکا ",506));
        countryList.add(new CountryCode("colombia","کلمبیا ",57));
        countryList.add(new CountryCode("Congo","کنگو ",242));
        countryList.add(new CountryCode("kenya","کنیا ",254));
        countryList.add(new CountryCode("cuba","کوبا ",53));
        countryList.add(new CountryCode("comoros","کومور ",269));
        countryList.add(new CountryCode("kuwait","کویت ",965));
        countryList.add(new CountryCode("Gabon","گابون ",241));
        countryList.add(new CountryCode("gambia","گامبیا ",220));
        countryList.add(new CountryCode("georgia country","گرجستان ",995));
        countryList.add(new CountryCode("Grenada","گرنادا ",1473));
        countryList.add(new CountryCode("guam","گوام ",671));
        countryList.add(new CountryCode("guatemala","گواتمالا ",502));
        countryList.add(new CountryCode("guinea country","گینه ",224));
        countryList.add(new CountryCode("equatorial guinea","گینه استوایی ",240));
        countryList.add(new CountryCode("Guinea-Bissau","گینه بیسائو ",245));
        countryList.add(new CountryCode("laos","لائوس ",856));
        countryList.add(new CountryCode("Lebanon","لبنان ",961));
        countryList.add(new CountryCode("lesotho","لسوتو ",266));
        countryList.add(new CountryCode("poland","لهستان ",48));
        countryList.add(new CountryCode("luxembourg","لوکزامبورگ ",352));
        countryList.add(new CountryCode("Liberia","لیبریا ",231));
        countryList.add(new CountryCode("libya","لیبی ",218));
        countryList.add(new CountryCode("Malawi","مالاوی ",265));
        countryList.add(new CountryCode("malta","مالت ",356));
        countryList.add(new CountryCode("maldives","مالدیو ",960));
        countryList.add(new CountryCode("Malaysia","مالزی ",60));
        countryList.add(new CountryCode("mali","مالی ",223));
        countryList.add(new CountryCode("hungary","مجارستان ",36));
        countryList.add(new CountryCode("morocco","مراکش ",212));
        countryList.add(new CountryCode("Egypt","مصر ",20));
        countryList.add(new CountryCode("mongolia","مغولستان ",976));
        countryList.add(new CountryCode("macedonia","مقدونیه ",389));
        countryList.add(new CountryCode("mauritania","موریتانی ",222));
        countryList.add(new CountryCode("mauritius","موریس ",230));
        countryList.add(new CountryCode("Mozambique","موزامبیک ",258));
        countryList.add(new CountryCode("myanmar","میانمار ",95));
        countryList.add(new CountryCode("mexico","مکزیک ",52));
        countryList.add(new CountryCode("Nauru","نائورا ",674));
        countryList.add(new CountryCode("Namibia","نامیبیا ",264));
        countryList.add(new CountryCode("Nepal","نپال ",977));
        countryList.add(new CountryCode("norway","نروژ ",47));
        countryList.add(new CountryCode("niger","نیجر ",227));
        countryList.add(new CountryCode("nicaragua","نیکاراگوئه ",505));
        countryList.add(new CountryCode("haiti country","هائیتی ",509));
        countryList.add(new CountryCode("Netherlands","هلند ",31));
        countryList.add(new CountryCode("India","هند ",91));
        countryList.add(new CountryCode("Honduras","هندوراس ",504));
        countryList.add(new CountryCode("hong kong","هنگ کنگ ",852));
        countryList.add(new CountryCode("vatican city","واتیکان ",39));
        countryList.add(new CountryCode("venezuela","ونزوئلا ",58));
        countryList.add(new CountryCode("vietnam","ویتنام ",84));
        countryList.add(new CountryCode("South Yemen","یمن جنوبی ",969));
        countryList.add(new CountryCode("North Yemen","یمن شمالی ",967));
        countryList.add(new CountryCode("Yugoslavia","یوگسلاوی ",381));
        // The last row added, so it sits at the end of the list. A new row placed anywhere else in
        // the constructor shifts the index of every row after it.
        countryList.add(new CountryCode("greece","یونان ",30));
    }

    /**
     * Returns the shared list itself. Adding, removing or sorting through this reference changes
     * the list for every other caller of getInstance. The result is never null, and its size
     * equals the number of add calls in the constructor.
     */
    public List<CountryCode> getCountryList() {
        return countryList;
    }

    /**
     * The first call builds the instance and the whole table. Every later call returns the cached
     * instance without rebuilding it.
     */
    public static CountryListManager getInstance(){
        if (instance == null) {
            instance = new CountryListManager();
        }
        return instance;
    }
}
