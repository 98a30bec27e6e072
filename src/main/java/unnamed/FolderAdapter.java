package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dradetra.xvideoplayer.hdvideoplayer.R;

/**
 * One row per folder, showing its name and how many videos it holds. Selected rows are keyed by
 * position and drawn with the selected_item background.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    private Context context;
    private List<VideoItem> folders;
    /**
     * Keys are adapter positions, not folders. removeFolder leaves them where they are and does
     * not shift them.
     */
    private SparseBooleanArray selectedItems;

    public FolderAdapter(Context context, List<VideoItem> folders) {
        this.selectedItems = new SparseBooleanArray();
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.topstudio_item_folder, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        VideoItem folder = this.folders.get(position);
        holder.nameView.setText(folder.getTitle());
        // A count of 1 reads "1 Video"; every other count, including 0, reads "Videos".
        holder.countView.setText(folder.getCount() + (folder.getCount() == 1 ? " Video" : " Videos"));
        // Both branches set the background because holders are reused, and a recycled row would
        // otherwise keep its old look.
        if (this.selectedItems.get(position, false)) {
            holder.itemView.setBackgroundResource(R.drawable.selected_item);
        } else {
            holder.itemView.setBackgroundResource(R.color.colorWhite);
        }
    }

    /**
     * Toggles the row's selection; its caller runs it for every tap and long press while selecting.
     */
    public void toggleSelection(int position) {
        // Only true entries are stored, so the array's size is the selected count.
        if (this.selectedItems.get(position, false)) {
            // Deleting rather than storing false keeps size() equal to the selected count.
            this.selectedItems.delete(position);
        } else {
            this.selectedItems.put(position, true);
        }
        c(position);
    }

    public int getSelectedCount() {
        return this.selectedItems.size();
    }

    /**
     * Ascending, because SparseBooleanArray keeps its keys sorted.
     */
    public List<Integer> getSelectedPositions() {
        // The list is sized to the selected count and filled in ascending key order.
        List<Integer> positions = new ArrayList<>(this.selectedItems.size());
        for (int i = 0; i < this.selectedItems.size(); i++) {
            positions.add(this.selectedItems.keyAt(i));
        }
        return positions;
    }

    /**
     * Takes the folder out of the list (the one the caller shares) and removes its row.
     */
    public void removeFolder(int position) {
        // The list is the one passed to the constructor, so the caller sees the removal. When
        // removing several rows, go from the highest position down so earlier removals don't shift
        // later ones.
        this.folders.remove(position);
        d(position);
    }

    public void clearSelection() {
        this.selectedItems.clear();
        c();
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView countView;

        FolderViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tv_folder_name);
            this.countView = view.findViewById(R.id.tv_folder_count);
        }
    }
}
