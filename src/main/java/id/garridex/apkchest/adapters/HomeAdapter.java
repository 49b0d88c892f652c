/*
 * Shows the home menu as a list of rows, each with a name, a description and an icon from a
 * HomeItems entry, and opens a different screen when a row is tapped. onCreateViewHolder inflates
 * a row and builds a ViewHolder, which sets fonts, a title color and the click handler once.
 * onBindViewHolder then only fills the text and icon for the row's position. The screen that opens
 * depends on the row's position, not on the item's contents, so the list order must match the
 * switch in the click handler.
 */
package id.garridex.apkchest.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import id.garridex.apkchest.R;
import id.garridex.apkchest.activity.APKActivity;
import id.garridex.apkchest.activity.DatabaseActivity;
import id.garridex.apkchest.activity.InfoActivity;
import id.garridex.apkchest.activity.TutorialActivity;
import id.garridex.apkchest.activity.VideoActivity;
import id.garridex.apkchest.item.HomeItems;

import java.util.ArrayList;
import java.util.Random;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    /**
     * Shared with the inner ViewHolder, which uses it to load fonts from assets and to start the
     * menu screens.
     */
    private Context context;
    /**
     * Backs the list; getItemCount and onBindViewHolder read it directly, so changes to it show
     * only after the adapter is notified.
     */
    private ArrayList<HomeItems> itemku;

    public HomeAdapter(Context context, ArrayList<HomeItems> itemku){
        this.context = context;
        this.itemku = itemku;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_layout_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
            holder.title.setText(itemku.get(position).getItemName());
            holder.description.setText(itemku.get(position).getItemDesc());
            // Picasso loads the icon asynchronously and cancels an earlier request into the same
            // ImageView when the row is reused.
            Picasso.with(context).load(itemku.get(position).getIconId()).into(holder.icon);
    }

    @Override
    public int getItemCount(){
        return itemku.size();
    }
    /**
     * An inner (non-static) class, so it can reach the adapter's context for fonts and activity
     * starts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public TextView description;
        public ImageView icon;

        public ViewHolder(View view){
            super(view);
            title = view.findViewById(R.id.item_name_txtview);
            Typeface f_title = Typeface.createFromAsset(context.getAssets(), "black.otf");
            title.setTypeface(f_title);

            description = view.findViewById(R.id.item_name_description);
            Typeface f_description = Typeface.createFromAsset(context.getAssets(), "main.ttf");
            description.setTypeface(f_description);

            icon = view.findViewById(R.id.item_icon_imgview);
            // Each holder picks one color when it is created, not on each bind, so a recycled row
            // keeps its color whatever item it shows.
            Random rnd = new Random();
            // Alpha 255 makes it opaque, and nextInt(256) gives 0 to 255 per channel; for example
            // 200, 30, 90 makes 0xFFC81E5A.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256),rnd.nextInt(256));
            title.setTextColor(color);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time rather than captured at bind time, so it reflects the
                    // current layout; NO_POSITION (-1) falls to default and opens nothing.
                    int position = getAdapterPosition();
                    // Positions 0 to 4 map to fixed screens, and any other position is ignored.
                    switch (position){
                        case 0:
                            context.startActivity(new Intent(context, DatabaseActivity.class));
                            break;
                        case 1:
                            context.startActivity(new Intent(context, APKActivity.class));
                            break;
                        case 2:
                            context.startActivity(new Intent(context, TutorialActivity.class));
                            break;
                        case 3:
                            context.startActivity(new Intent(context, VideoActivity.class));
                            break;
                        case 4:
                            context.startActivity(new Intent(context, InfoActivity.class));
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }
}
