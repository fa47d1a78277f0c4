/*
 * Binds a list of news articles to card views in a RecyclerView. Each card shows the title, the
 * source name, the publish date reformatted as day-month-year, and an image loaded by Glide with a
 * spinner over it. The adapter keeps a reference to the list given to its constructor, so the
 * owner fills that same list and then calls notifyDataSetChanged to redraw. A tap on a card goes
 * to the SYVITIX_OnMyCommonItem callback's OnMyClick1 with the position and that article. Each
 * holder keeps its last Glide target, so a rebind can cancel it before starting a new load.
 */
package syvitix.bvb.latesthotnews.AdapterFol;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.ParseException;
import java.util.ArrayList;

import syvitix.bvb.latesthotnews.InterfaceFol.SYVITIX_OnMyCommonItem;
import syvitix.bvb.latesthotnews.ModelFol.SYVITIX_Article;
import syvitix.bvb.latesthotnews.SYVITIX_MyUtils;
import syvitix.bvb.latesthotnews.R;

public class SYVITIX_Ad_Top extends RecyclerView.Adapter<SYVITIX_Ad_Top.Holder> {
    Context cn;
    /**
     * The constructor replaces this with the caller's list, so the adapter and its creator share
     * one list object.
     */
    ArrayList<SYVITIX_Article> allarticle = new ArrayList<>();
    SYVITIX_OnMyCommonItem onMyCommonItem;

    public SYVITIX_Ad_Top(Context cn, ArrayList<SYVITIX_Article> allarticle, SYVITIX_OnMyCommonItem onMyCommonItem) {
        this.cn = cn;
        this.allarticle = allarticle;
        this.onMyCommonItem = onMyCommonItem;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.ad_top, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Fixed size values are applied to the card, the image area and the two small labels on
        // every bind, before any content is set.
        resize(holder);
        SYVITIX_Article article = allarticle.get(position);
        // Both branches set the time view's visibility, because a recycled holder may still carry
        // the state its earlier article left. A date that fails to parse hides the view rather
        // than leaving old text in place.
        try {
            // drop the trailing UTC marker before parsing
            long date = SYVITIX_MyUtils.getdatefromstring("yyyy-MM-dd'T'hh:mm:ss", article.getPublishedAt().replace("Z", ""));
            holder.settime.setText(SYVITIX_MyUtils.gettimestring(date, "dd-MMM-yyyy"));
            holder.settime.setVisibility(View.VISIBLE);
            Log.e("AAA", "");
        } catch (ParseException e) {
            holder.settime.setText("");
            holder.settime.setVisibility(View.GONE);
            e.printStackTrace();
        }
        holder.setsource.setText(article.getSource().getName());
        holder.settitle.setText(article.getTitle());
        // A recycled holder's earlier request is cleared first, so a slower load can't land on
        // this card; clearing also drops the earlier picture.
        Glide.with(cn).clear(holder.target);
        // The spinner is shown until Glide delivers, fails or clears the image.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.target = Glide.with(cn).load(article.getUrlToImage()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                holder.progressBar.setVisibility(View.GONE);
                holder.setimg.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                holder.progressBar.setVisibility(View.GONE);
                holder.setimg.setImageDrawable(errorDrawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                holder.progressBar.setVisibility(View.GONE);
                holder.setimg.setImageDrawable(placeholder);
            }
        });
        // The listener keeps the position from bind time and reads the article from the shared
        // list again when the card is tapped.
        holder.laymain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMyCommonItem.OnMyClick1(position, allarticle.get(position));
            }
        });
    }

    /**
     * Passes each view to SYVITIX_MyUtils.setLLayout with a pair of fixed numbers. The card and
     * the image area share the first number, and so do the source and time labels.
     */
    private void resize(Holder holder) {
        SYVITIX_MyUtils.setLLayout(cn,holder.laymain,984,644);
        SYVITIX_MyUtils.setLLayout(cn,holder.layimg,984,378);
        SYVITIX_MyUtils.setLLayout(cn,holder.setsource,238,72);
        SYVITIX_MyUtils.setLLayout(cn,holder.settime,238,72);
    }

    @Override
    public int getItemCount() {
        // This is zero until the owner fills the shared list, so the list shows no cards while the
        // request is pending.
        return allarticle.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        LinearLayout laymain;
        TextView settitle, settime, setsource;
        ImageView setimg;
        RelativeLayout layimg;
        ProgressBar progressBar;
        /**
         * Holds the target that Glide's into returns on each bind, and the next bind of this
         * holder passes it to Glide's clear.
         */
        CustomTarget<Drawable> target;

        public Holder(@NonNull View itemView) {
            super(itemView);
            laymain = itemView.findViewById(R.id.laymain);
            settitle = itemView.findViewById(R.id.settitle);
            setimg = itemView.findViewById(R.id.setimg);
            layimg = itemView.findViewById(R.id.layimg);
            settime = itemView.findViewById(R.id.settime);
            setsource = itemView.findViewById(R.id.setsource);
            progressBar = itemView.findViewById(R.id.progress);
        }
    }
}
