/*
 * Feeds a grid one cell per name, reusing inflated cells, and hands each cell's image view to
 * ImageLoader with the URL at the same position.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import dradetra.xvideoplayer.hdvideoplayer.R;

/**
 * Grid of promo items: each cell shows the item's name and its image loaded from its URL.
 */
public class ThumbnailAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> imageUrls;
    private ArrayList<String> names;

    public ThumbnailAdapter(Context context, ArrayList<String> imageUrls, ArrayList<String> names) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.names = names;
    }

    @Override
    public int getCount() {
        // The count follows names; imageUrls needs an entry at every such position, since getView
        // reads both by the same index.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only its text and image are reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.topstudio_item_thumbnail, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_name);
        ImageView image = convertView.findViewById(R.id.iv_thumb);
        name.setText(names.get(position));
        // Each bind starts a new request for this view. It shows the placeholder at once and makes
        // any load still pending from the cell's previous position drop its result.
        ImageLoader.with(context)
                .load(Uri.parse(imageUrls.get(position)))
                .placeholder(R.drawable.thumb_placeholder)
                .into(image);
        return convertView;
    }
}
