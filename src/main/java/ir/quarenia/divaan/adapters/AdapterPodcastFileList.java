/*
 * Binds a list of podcast files into rows showing chapter, name, narrator with relative publish
 * time, view and like counts, plus play and like icons. The play icon depends on two pieces of
 * state read at bind time: PodcastManager's current podcast id and the static isPaused flag, which
 * every instance of this adapter shares. Tapping a row passes the file to the PodcastFileListener.
 * Tapping the like area toggles the like through PodcastManager. Both then call
 * notifyDataSetChanged, so every visible row is rebound against the new state.
 */
package ir.quarenia.divaan.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.DateHelper;
import ir.quarenia.divaan.common.StringTools;
import ir.quarenia.divaan.listener.PodcastFileListener;
import ir.quarenia.divaan.manager.FontManager;
import ir.quarenia.divaan.manager.PodcastManager;
import ir.quarenia.divaan.models.PodcastFileModel;

import java.util.List;

public class AdapterPodcastFileList extends RecyclerView.Adapter<AdapterPodcastFileList.ListHolder> {

    private Context context;
    private List<PodcastFileModel> items;

    private PodcastFileListener podcastFileListener;
    /**
     * Static, so one value is shared by all instances. A row shows the pause icon only when this
     * is false and its file is PodcastManager's current one.
     */
    public static boolean isPaused = true;

    public PodcastFileListener getPodcastFileListener() {
        return podcastFileListener;
    }

    public void setPodcastFileListener(PodcastFileListener podcastFileListener) {

        this.podcastFileListener = podcastFileListener;
    }

    public AdapterPodcastFileList(Context c, List<PodcastFileModel> lii) {
        items = lii;
        context = c;
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView;


        itemView = inflater.inflate(R.layout.item_podcast, parent, false);
        itemView.setClickable(true);

        return new ListHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ListHolder holder, final int position) {
        final PodcastFileModel podcastFileModel = items.get(position);
        holder.tv_chapter.setText(items.get(position).getPodcastFileChapter());
        holder.tv_name.setText(items.get(position).getPodcastFileName());

        // Relative time since publication, with its digits converted to Persian. The narrator line
        // appends it after a " ● " separator.
        String duration = StringTools.toPersianDigit(DateHelper.getPassedTime(items.get(position).getPodcastFilePublishDate()));
        holder.tv_narrator.setText(items.get(position).getPodcastFileNarrator() + (duration != "" ? " ● " + duration : ""));
        // Counts become strings by concatenation with "" before digit conversion, because setText
        // with a bare int would be read as a string resource id.
        holder.tv_viewcount.setText(StringTools.toPersianDigit("" + items.get(position).getPodcastFileViews()));
        holder.tv_likecount.setText(StringTools.toPersianDigit("" + items.get(position).getPodcastFileLikes()));

        if (PodcastManager.getInstance().isCurrentPlayedPodcast(podcastFileModel.getId()) && !isPaused) {
            holder.iv_play.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
        } else {
            holder.iv_play.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
        }

        // The like icon comes from the model's own isLike flag, not from PodcastManager.
        if (items.get(position).isLike()) {
            holder.iv_like.setImageResource(R.drawable.ic_like_fill);
        } else {
            holder.iv_like.setImageResource(R.drawable.ic_like_outline);
        }

    }


    @Override
    public int getItemCount() {
        return items.size();

    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the
        // position it was created for.
        return position;
    }


    class ListHolder extends RecyclerView.ViewHolder {

        public TextView tv_chapter;
        public TextView tv_name;
        public TextView tv_narrator;
        public TextView tv_likecount;
        public TextView tv_viewcount;
        public ImageView iv_play;
        public ImageView iv_like;
        public View l_like;

        public ListHolder(View itemView) {
            super(itemView);

            tv_chapter = (TextView) itemView.findViewById(R.id.tv_chapter);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_narrator = (TextView) itemView.findViewById(R.id.tv_narrator);
            tv_likecount = (TextView) itemView.findViewById(R.id.tv_likecount);
            tv_viewcount = (TextView) itemView.findViewById(R.id.tv_viewcount);

            // Fonts are applied once per holder here rather than on every bind.
            tv_chapter.setTypeface(FontManager.getInstanse(context).getAppBaseFont());
            tv_name.setTypeface(FontManager.getInstanse(context).getAppBaseFont());
            tv_narrator.setTypeface(FontManager.getInstanse(context).getAppBaseFont());
            tv_likecount.setTypeface(FontManager.getInstanse(context).getAppBaseFont());
            tv_viewcount.setTypeface(FontManager.getInstanse(context).getAppBaseFont());

            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
            iv_like = (ImageView) itemView.findViewById(R.id.iv_like);
            // The like area is looked up as a LinearLayout but kept as a plain View, since only
            // its click listener is used.
            l_like = (LinearLayout) itemView.findViewById(R.id.l_like);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition gives the position at click time, not the one captured at
                    // bind. The listener must be set before the first click, because it is called
                    // without a null check.
                    getPodcastFileListener().OnPodcastFilePlayClick(items.get(getAdapterPosition()));
                    // Rebinds all rows after the listener runs, so each play icon is recomputed
                    // from PodcastManager and isPaused.
                    AdapterPodcastFileList.this.notifyDataSetChanged();
                }
            });

            l_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodcastManager.getInstance().toggleFileLike(items.get(getAdapterPosition()).getId());
                    // Full refresh, so every row rebinds its like icon and count from its model.
                    AdapterPodcastFileList.this.notifyDataSetChanged();
                }
            });
        }
    }


    public interface OnClickListener {

        void onClick(View v, int position, int id);
    }
}
