/*
 * Displays a list of APKItem records and lets a text query narrow that list. The adapter keeps a
 * full list and a displayed list. Binding, the item count and row clicks all read the displayed
 * list, while the filter builds a new displayed list from the full one and swaps it in when
 * results are published. Each bind fills fifteen text fields, sets fonts and a title color, and
 * loads three images through Picasso. A tap passes the displayed item to the listener given at
 * construction.
 */
package id.garridex.apkchest.apk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import id.garridex.apkchest.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Adapter untuk recyclerview
 */
public class APKAdapter extends RecyclerView.Adapter<APKAdapter.MyViewHolder> implements Filterable {
    /**
     * Used to read font assets and as Picasso's context.
     */
    private Context context;
    /**
     * Full list that every filter pass reads from; it is assigned only in the constructor.
     */
    private List<APKItem> contactList;
    /**
     * Displayed list; it starts as the same object as contactList and is replaced by each
     * published filter result.
     */
    private List<APKItem> contactListFiltered;
    /**
     * Receives the tapped item from the row click handler.
     */
    private APKAdapter.ContactsAdapterListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView id_app_t,link_app_t,label_app_t,dev_app_t,ver_app_t,size_app_t;
        public TextView date_app_t,price_app_t,desc_app_t,apk_link_t,obb_link_t,jenis_app_t;
        public TextView title_app_t,req_app_t,new_app_t;
        public ImageView icon_t,ss1_app_t,ss2_app_t;
        /**
         * Searched for in icon URLs and replaced by w125_url, so for example .../w300/a.png is
         * loaded as .../w125/a.png.
         */
        final String w300_url = "w300";
        final String w125_url = "w125";
        /**
         * Shown by Picasso in place of any image that fails to load.
         */
        final int def_dr = R.drawable.ic_apk;

        public MyViewHolder(View view) {
            super(view);
            id_app_t = view.findViewById(R.id.l_id_app);
            icon_t = view.findViewById(R.id.l_icon);
            title_app_t = view.findViewById(R.id.l_title_app);
            link_app_t = view.findViewById(R.id.l_link_app);
            label_app_t = view.findViewById(R.id.l_label_app);
            dev_app_t = view.findViewById(R.id.l_dev_app);
            ver_app_t = view.findViewById(R.id.l_ver_app);
            size_app_t = view.findViewById(R.id.l_size_app);
            date_app_t = view.findViewById(R.id.l_date_app);
            price_app_t = view.findViewById(R.id.l_price_app);
            desc_app_t = view.findViewById(R.id.l_desc_app);
            ss1_app_t = view.findViewById(R.id.l_ss1_app);
            ss2_app_t = view.findViewById(R.id.l_ss2_app);
            apk_link_t = view.findViewById(R.id.l_apk_link);
            obb_link_t = view.findViewById(R.id.l_obb_link);
            jenis_app_t = view.findViewById(R.id.l_jenis_app);
            req_app_t = view.findViewById(R.id.l_req_app);
            new_app_t = view.findViewById(R.id.l_new_app);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is taken from the filtered list because adapter positions refer to
                    // what is displayed, not to the full list.
                    // Until the next layout after a data change there is no position.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onContactSelected(contactListFiltered.get(getAdapterPosition()));
                }
            });
        }
    }
    /**
     * Because both lists start as one object, every item is shown until a filter runs.
     */
    public APKAdapter(Context context, List<APKItem> contactList, APKAdapter.ContactsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
    }

    @Override
    public APKAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.apk_item_layout, parent, false);

        return new APKAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(APKAdapter.MyViewHolder holder, final int position) {
        // The position indexes the displayed list, matching getItemCount.
        APKItem contact = contactListFiltered.get(position);
        holder.id_app_t.setText(contact.get_id_app());
        holder.title_app_t.setText(contact.get_title_app());
        holder.link_app_t.setText(contact.get_link_app());
        holder.label_app_t.setText(contact.get_label_app());
        holder.dev_app_t.setText(contact.get_dev_app());
        // Version and date get a label prefix and size gets a unit suffix; for example size "12.5"
        // shows as "12.5 MB".
        holder.ver_app_t.setText("version : "+contact.get_ver_app());
        holder.size_app_t.setText(contact.get_size_app() + " MB");
        holder.date_app_t.setText("Published : "+contact.get_date_app());
        holder.price_app_t.setText(contact.get_price_app());
        holder.desc_app_t.setText(contact.get_desc_app());
        holder.apk_link_t.setText(contact.get_apk_link());
        holder.obb_link_t.setText(contact.get_obb_link());
        holder.jenis_app_t.setText(contact.get_jenis_app());
        holder.req_app_t.setText(contact.get_req_app());
        holder.new_app_t.setText(contact.get_new_app());

        //font
        Typeface f_judul = Typeface.createFromAsset(context.getAssets(), "black.otf");
        Typeface f_sub = Typeface.createFromAsset(context.getAssets(), "main.ttf");
        //get random color
        Random rnd = new Random();
        // A new random opaque title color is drawn on each bind, so a row's color changes when it
        // is rebound or scrolled back into view.
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256),rnd.nextInt(256));
        holder.title_app_t.setTextColor(color);
        holder.title_app_t.setTypeface(f_judul);
        holder.id_app_t.setTypeface(f_sub);
        holder.link_app_t.setTypeface(f_sub);
        holder.label_app_t.setTypeface(f_sub);
        holder.dev_app_t.setTypeface(f_sub);
        holder.ver_app_t.setTypeface(f_sub);
        holder.size_app_t.setTypeface(f_sub);
        holder.date_app_t.setTypeface(f_sub);
        holder.price_app_t.setTypeface(f_sub);
        holder.desc_app_t.setTypeface(f_sub);
        holder.apk_link_t.setTypeface(f_sub);
        holder.obb_link_t.setTypeface(f_sub);
        holder.jenis_app_t.setTypeface(f_sub);
        holder.req_app_t.setTypeface(f_sub);
        holder.new_app_t.setTypeface(f_sub);

        //image
        String iconUrl = contact.get_icon().replace(holder.w300_url, holder.w125_url);
        Picasso.with(context).load(iconUrl)
                .error(holder.def_dr)
                .into(holder.icon_t);
        // Each image loads asynchronously, with def_dr shown if loading fails.
        Picasso.with(context).load(contact.get_ss1_app())
                .error(holder.def_dr)
                .into(holder.ss1_app_t);
        Picasso.with(context).load(contact.get_ss2_app())
                .error(holder.def_dr)
                .into(holder.ss2_app_t);

    }

    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter; Android runs performFiltering on a worker thread and
        // publishResults on the UI thread, so only publishResults changes the displayed list.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<APKItem> results;
                // An empty query restores the full list object itself rather than a copy.
                if (charString.isEmpty()) {
                    results = contactList;
                } else {
                    List<APKItem> filteredList = new ArrayList<>();
                    // The scan keeps the original order and reads only the full list, so each
                    // query starts fresh instead of narrowing the last result; for example "ma"
                    // and then "mo" are both matched against all items.
                    for (APKItem row : contactList) {

                        // match on the title (case-insensitive) or the developer name
                        if (    row.get_title_app().toLowerCase().contains(charString.toLowerCase()) ||
                                row.get_dev_app().contains(charSequence)) {

                            filteredList.add(row);
                        }
                    }

                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the list and notifying rebinds every row, and from then on clicks and
                // binds index the new list.
                contactListFiltered = (ArrayList<APKItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Implemented by the caller to receive the item of a tapped row.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(APKItem contact);
    }

}
