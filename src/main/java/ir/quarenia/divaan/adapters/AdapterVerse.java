/*
 * Binds a list of VerseItem objects to a RecyclerView. Classic and tarji verses use a two-line
 * layout, and all other types use a single-line one. Share mode is a flag that every holder reads:
 * while it is on, each row shows a check box, and changes to it are written back to the item's
 * selected field and passed on to the outer listener. getShareBody later joins the selected verses
 * into one string. Turning on the Quran flag makes rows after the fourth show a coloured running
 * verse number, and both the view type and the binding follow each item's verseType.
 */
package ir.quarenia.divaan.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.models.VerseItem;
import ir.quarenia.divaan.ui.HiTextView;

import java.util.List;

public class AdapterVerse extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<VerseItem> items;

    private OnClickListener onClickListener;

    /**
     * Read by every holder's check-box listener and by onBindViewHolder, so changing it needs a
     * full rebind, as shareView does, before visible rows reflect it.
     */
    private boolean isInShareMode = false;

    private boolean isQuran = false;

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public AdapterVerse(Context context, List<VerseItem> items) {
        this.items = items;
        this.context = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The check-box listeners call this without a null check whenever share mode is on, so it has
     * to be set before shareView(true).
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Only rows at position 4 and later count as Quran verses, and position 4 is shown as verse 1
     * in onBindViewHolder.
     */
    public boolean isQuranVerse(int position) {
        return isQuran && position > 3;
    }

    public void setQuran(boolean quran) {
        isQuran = quran;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;

        // viewType is the verseType number from getItemViewType. CLASSIC and TARJI get
        // ClassicVerseHolder, while TAABIR and any other type fall through to NewVerseHolder,
        // matching the casts in onBindViewHolder.
        if (viewType == VerseItem.VerseType.CLASSIC.getNumVal()) {
            view = inflater.inflate(R.layout.item_verse_classic, parent, false);
            // Only classic rows get this long-click listener, and since it returns false the long
            // click is reported as not handled.
            view.setOnLongClickListener(onLongClickListener);
            return new ClassicVerseHolder(view);

        } else if (viewType == VerseItem.VerseType.TARJI.getNumVal()) {
            view = inflater.inflate(R.layout.item_verse_classic_tarji, parent, false);
            return new ClassicVerseHolder(view);

        } else if (viewType == VerseItem.VerseType.TAABIR.getNumVal()) {
            view = inflater.inflate(R.layout.item_verse_taabir, parent, false);

        } else {
            view = inflater.inflate(R.layout.item_verse_new, parent, false);
        }

        return new NewVerseHolder(view);
    }

    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    };

    /**
     * Entering share mode first marks every item selected. Leaving it keeps the selected flags and
     * only hides the check boxes on the rebind.
     */
    public void shareView(boolean isInShareMode){
        this.isInShareMode = isInShareMode;
        if(isInShareMode){
            selectAll(true);
        }
        notifyDataSetChanged();
    }

    public boolean isAllSelected(){

        // A null list counts as all selected, and so does an empty one, because the loop never
        // finds an unselected item.
        if(items == null){
            return true;
        }else{
            for(VerseItem verseItem: items){
                if(!verseItem.selected){
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Expects a non-null list, unlike isAllSelected, and the full rebind refreshes every visible
     * check box.
     */
    public void selectAll(boolean flag){

        for(VerseItem verseItem: items){
            verseItem.selected = flag;
        }

        notifyDataSetChanged();
    }

    public interface OnClickListener {
        void onClick(int position, VerseItem item);
    }

    class ClassicVerseHolder extends RecyclerView.ViewHolder {
        public HiTextView textview1;
        public HiTextView textview2;
        CheckBox checkBox;

        public ClassicVerseHolder(View itemView) {
            super(itemView);
            textview1 = (HiTextView) itemView.findViewById(R.id.textview1);
            textview2 = (HiTextView) itemView.findViewById(R.id.textview2);
            textview1.setUseUserFont(true);
            textview2.setUseUserFont(true);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isInShareMode){
                        // getAdapterPosition gives the row the holder shows now, so a recycled
                        // holder writes to its current item. Outside share mode the change is not
                        // stored or forwarded.
                        items.get(getAdapterPosition()).selected = isChecked;
                        onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });
        }
    }

    class NewVerseHolder extends RecyclerView.ViewHolder {
        public HiTextView textview;
        CheckBox checkBox;

        public NewVerseHolder(View itemView) {
            super(itemView);
            textview = (HiTextView) itemView.findViewById(R.id.textview);
            textview.setUseUserFont(true);

            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isInShareMode){
                        // Same rule as in ClassicVerseHolder: store the choice on the item at the
                        // holder's current adapter position, then notify the outer listener.
                        items.get(getAdapterPosition()).selected = isChecked;
                        onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });

        }
    }

    /**
     * Walks items in list order and appends only the selected ones. A classic or tarji item adds
     * verse1, a newline, verse2 and a blank line, and any other type adds verse1 and one newline.
     * A selected classic "a"/"b" followed by a selected taabir "c" gives "a\nb\n\nc\n", and with
     * nothing selected the result is empty.
     */
    public String getShareBody(){
        String body = "";

        for(VerseItem verseItem: items){
            if(verseItem.selected) {
                body = body + verseItem.verse1;

                if (verseItem.verseType == VerseItem.VerseType.CLASSIC || verseItem.verseType == VerseItem.VerseType.TARJI) {
                    body = body + "\n" + verseItem.verse2 + "\n\n";
                } else {
                    body = body + "\n";
                }
            }
        }

        return body;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Branches on verseType the same way onCreateViewHolder branches on the view type, so the
        // casts below match the holder built for this row.
        if (items.get(position).verseType == VerseItem.VerseType.CLASSIC || items.get(position).verseType == VerseItem.VerseType.TARJI) {

            // A non-empty highlight string is passed to HiTextView's two-argument setText, while
            // an empty one uses the plain setText.
            if (Hi.hightlightString.equals("")) {
                ((ClassicVerseHolder) holder).textview1.setText(items.get(position).verse1);
                ((ClassicVerseHolder) holder).textview2.setText(items.get(position).verse2);
            } else {
                ((ClassicVerseHolder) holder).textview1.setText(items.get(position).verse1, Hi.hightlightString);
                ((ClassicVerseHolder) holder).textview2.setText(items.get(position).verse2, Hi.hightlightString);
            }
            ((ClassicVerseHolder) holder).checkBox.setChecked(items.get(position).selected);
            ((ClassicVerseHolder) holder).checkBox.setVisibility(isInShareMode?View.VISIBLE:View.GONE);

        } else {

            Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
            // The number is position minus 3, so position 4 reads "(1)". The spannable is built
            // for every non-classic row but is only displayed for Quran rows.
            Spannable spannable2 = spannableFactory.newSpannable(items.get(position).verse1 + " (" + String.valueOf(position - 3) +")");

            // For a verse1 of length 10 at position 4 the text is 14 characters, and the span runs
            // from 11 to 14, covering "(1)" but not the space before it.
            if (isQuranVerse(position)) {
                int colorAccent = ContextCompat.getColor(context, R.color.color_primary);

                // colour the "(n)" verse number that follows the text
                spannable2.setSpan(new ForegroundColorSpan(colorAccent), items.get(position).verse1.length() + 1, items.get(position).verse1.length() + String.valueOf(position - 3).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Non-Quran rows, which means every row when isQuran is off, show verse1 without a
            // number.
            if (Hi.hightlightString.equals("")) {
                ((NewVerseHolder) holder).textview.setText(isQuranVerse(position) ? spannable2 : items.get(position).verse1);
            } else {
                ((NewVerseHolder) holder).textview.setText(isQuranVerse(position) ? spannable2 : items.get(position).verse1, Hi.hightlightString);
            }

            ((NewVerseHolder) holder).checkBox.setChecked(items.get(position).selected);
            ((NewVerseHolder) holder).checkBox.setVisibility(isInShareMode?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the numeric verseType, which onCreateViewHolder maps back to a layout.
        return items.get(position).verseType.getNumVal();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
