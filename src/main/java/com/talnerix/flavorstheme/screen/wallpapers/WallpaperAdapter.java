/*
 * Binds each WallpaperItem to a row that shows its image and a check mark, and keeps a single
 * selection by writing the items' selected flags. The bind step and the tap handler both update
 * selectedPosition and report it to the WallpaperListener. Binding a marked item also asks the
 * listener to arm its select button. Because the flags live on the shared list items, the
 * selection survives rebinding.
 */
package com.talnerix.flavorstheme.screen.wallpapers;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a.a.c_2;
import com.keyboard.plus.emoji.R;
import com.talnerix.flavorstheme.model.WallpaperItem;

import java.util.List;

import c.a.a.a.a_2;

public class WallpaperAdapter extends RecyclerView.a_2 {

    private Activity context;
    private final a_2 appConfig;
    private List<WallpaperItem> wallpapers;
    private WallpaperListener listener;
    /**
     * -1 means no item has been tapped or shown marked yet.
     */
    private int selectedPosition = -1;
    protected static class ViewHolder extends RecyclerView.x {
        public CardView cardView;
        public ImageView wallpaperImage;
        public ImageView checkImage;

        ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            wallpaperImage = itemView.findViewById(R.id.wallpaper);
            checkImage = itemView.findViewById(R.id.checkImage);
        }

    }


    /**
     * The list reference is stored, not copied, so changes to the flags reach the caller's list.
     */
    protected WallpaperAdapter(Activity context, List<WallpaperItem> wallpapers, a_2 appConfig, WallpaperListener listener) {
        this.wallpapers = wallpapers;
        this.context = context;
        this.appConfig = appConfig;
        this.listener = listener;
        Log.d("afasasdasddfas", "WallpaperAdapter");
    }


    @Override
    public int a(int position) {
        // Returns 2 whatever the position, so every row gets the same value.
        return 2;
    }

    @Override
    public RecyclerView.x a(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_wallpaper, parent, false));
    }

    /**
     * A bound item whose flag is set also records its position and calls both listener methods, so
     * the activity hears about it whenever it scrolls into view, not only when it is tapped.
     */
    public void bindViewHolder(ViewHolder holder, final int position) {
        WallpaperItem wallpaper = wallpapers.get(position);
        c_2.b(context.getApplicationContext()).a(wallpaper.getUrl()).a(holder.wallpaperImage);

        if (wallpaper.selected) {
            holder.checkImage.setVisibility(View.VISIBLE);
            selectedPosition = position;
            listener.onWallpaperSelected(position);
            listener.showSelectButton();
        } else {
            holder.checkImage.setVisibility(View.GONE);
        }

        holder.wallpaperImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: item 3 marked, item 5 tapped: item 3's flag is cleared and c(3) called,
                // selectedPosition becomes 5, item 5 is flagged and c(5) called, and the listener
                // gets 5. Tapping the marked item clears its flag and sets it again.
                if ( selectedPosition != -1) {
                    wallpapers.get(selectedPosition).selected = false;
                    c(selectedPosition);
                    selectedPosition = position;
                    wallpapers.get(selectedPosition).selected = true;
                    c(selectedPosition);
                } else {
                    selectedPosition = position;
                    wallpapers.get(selectedPosition).selected = true;
                    c(selectedPosition);
                }
                listener.onWallpaperSelected(position);

            }
        });


    }

    @Override
    public void a(RecyclerView.x viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public void a(RecyclerView recyclerView) {
        super.a(recyclerView);
    }

    @Override
    public int a() {
        return wallpapers.size();
    }

    public List<WallpaperItem> getWallpapers() {
        return wallpapers;
    }

    /**
     * selectedPosition keeps its old value, so it refers to an index of the new list after the
     * swap.
     */
    public void setWallpapers(List<WallpaperItem> wallpapers) {
        this.wallpapers = wallpapers;
        c();
    }

}
