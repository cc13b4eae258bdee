/*
 * Turns database and network models into display items with static methods. Poets, shop poets,
 * categories and podcasts become ListItem, poems become PoemItem, and verses become VerseItem. The
 * list methods loop over the single-item converters, except toVerseList, which may pair verses
 * into two-line rows.
 */
package ir.quarenia.divaan.models.convertor;

import ir.quarenia.divaan.common.Enums;
import ir.quarenia.divaan.models.GanjoorCat;
import ir.quarenia.divaan.models.GanjoorPoem;
import ir.quarenia.divaan.models.GanjoorPoet;
import ir.quarenia.divaan.models.GanjoorShopPoet;
import ir.quarenia.divaan.models.GanjoorVerse;
import ir.quarenia.divaan.models.ListItem;
import ir.quarenia.divaan.models.PodcastFileModel;
import ir.quarenia.divaan.models.PodcastModel;
import ir.quarenia.divaan.models.PoemItem;
import ir.quarenia.divaan.models.VerseItem;

import java.util.ArrayList;
import java.util.List;

public class ModelConverter {
    /**
     * The image string is "cat_" plus the category id, so _CatID 12 gives "cat_12". The count is
     * fixed at 0, and toPoetType maps _Type to the tile type.
     */
    public static ListItem to(GanjoorShopPoet poet) {
        return new ListItem(poet._ID,
                poet._Name,
                "",
                "cat_" + poet._CatID,
                poet._Url,
                0,
                Enums.TileDataType.toPoetType(poet._Type));
    }

    /**
     * The view counts of all files are summed into an int: files with 10 and 5 views give 15.
     * getPodcastFiles must return a non-null list here, or the loop throws NullPointerException.
     */
    public static ListItem to(PodcastModel podcast) {
        int viewCount=0;
        for (PodcastFileModel file :
                podcast.getPodcastFiles()) {
            viewCount+=file.getPodcastFileViews();
        }
        return new ListItem(podcast.getId(),
                podcast.getPodcatName(),
                "",
                podcast.getPodcastPic(),
                "",
                viewCount,
                Enums.TileDataType.PODCAST);
    }

    /**
     * Same mapping as the shop-poet converter, except that the URL is always empty.
     */
    public static ListItem to(GanjoorPoet poet) {
        return new ListItem(poet._ID,
                poet._Name,
                "",
                "cat_" + poet._CatID,
                "",
                0,
                Enums.TileDataType.toPoetType(poet._Type));
    }

    /**
     * Uses the five-argument ListItem constructor with the fixed image string "cat_sub".
     */
    public static ListItem to(GanjoorCat cat) {
        return new ListItem(cat._ID,
                cat._Text,
                "",
                "cat_sub",
                cat._Url
        );
    }

    /**
     * The poem's first verse becomes the item's subtitle.
     */
    public static PoemItem to(GanjoorPoem poem) {
        return new PoemItem(poem._ID,
                poem._PoetID,
                poem._PoetName,
                poem._Title,
                poem._FirstVerse,
                poem._Faved);
    }

    /**
     * The list methods other than toVerseList keep input order and require a non-null list.
     */
    public static List<ListItem> toShopPoetList(List<GanjoorShopPoet> poets) {
        List<ListItem> listItems = new ArrayList<>();
        for (GanjoorShopPoet item :
                poets) {
            listItems.add(to(item));
        }
        return listItems;
    }

    public static List<ListItem> toPoetList(List<GanjoorPoet> poets) {
        List<ListItem> listItems = new ArrayList<>();
        for (GanjoorPoet item :
                poets) {
            listItems.add(to(item));
        }
        return listItems;
    }

    public static List<ListItem> toCatList(List<GanjoorCat> cats) {
        List<ListItem> listItems = new ArrayList<>();
        for (GanjoorCat item :
                cats) {
            listItems.add(to(item));
        }
        return listItems;
    }

    public static List<PoemItem> toPoemList(List<GanjoorPoem> poems) {
        List<PoemItem> listItems = new ArrayList<>();
        for (GanjoorPoem item :
                poems) {
            listItems.add(to(item));
        }
        return listItems;
    }
    /**
     * A null or empty input gives an empty list. Only the first verse's position decides the
     * layout, so a list that starts with a RIGHT or LEFT verse is paired all the way through. For
     * example, five classic verses get a blank padding verse appended, making six, and give three
     * rows: 0+1, 2+3 and 4+blank. A list that starts any other way gives one row per verse.
     */
    public static List<VerseItem> toVerseList(List<GanjoorVerse> verses) {
        List<VerseItem> listItems = new ArrayList<>();
        if(verses==null)
            return listItems;
        if(verses.size()==0)
            return listItems;

        if(verses.get(0)._Position == GanjoorVerse.POSITION_RIGHT ||verses.get(0)._Position == GanjoorVerse.POSITION_LEFT){//classic
            if(verses.size()%2==1)  {
                // Appends to the caller's own list, so afterwards the input has an even size;
                // without the padding, get(i + 1) would run past the end.
                verses.add(new GanjoorVerse(0, 1, 1, ""));
            }
            for (int i = 0; i < verses.size(); i += 2) {
                listItems.add(new VerseItem(verses.get(i), verses.get(i + 1)));
            }
        }else{
            for (int i = 0; i < verses.size(); i++) {
                listItems.add(new VerseItem(verses.get(i)));
            }
        }
        return listItems;
    }

    /**
     * Each podcast goes through the single-podcast converter, so each one's getPodcastFiles must
     * be non-null.
     */
    public static List<ListItem> toPodcastList(List<PodcastModel> podcastModels) {
        List<ListItem> listItems = new ArrayList<>();
        for (PodcastModel item :
                podcastModels) {
            listItems.add(to(item));
        }
        return listItems;
    }
}
