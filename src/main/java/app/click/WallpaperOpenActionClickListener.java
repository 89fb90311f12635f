package app.click;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gardevex.wallpaperpro.model.Collections;
import com.gardevex.wallpaperpro.model.Wallpaper;
import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import java.util.List;

import app.adapter.CollectionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 sets the current wallpaper. Any other mode opens the collections bottom sheet.
 */
public final class WallpaperOpenActionClickListener implements View.OnClickListener {

   public final int mode;
   public final WallpaperOpenFragment fragment;

   public WallpaperOpenActionClickListener(WallpaperOpenFragment openFragment, int n) {
      this.mode = n;
      this.fragment = openFragment;
   }

   @Override
   public final void onClick(View view) {
      WallpaperOpenFragment openFragment = this.fragment;
      int defaultPosition = WallpaperOpenFragment.DEFAULT_POSITION;
      if (mode == 0) {
         Intrinsics.checkNotNullParameter(openFragment, "this$0");
         FragmentActivity primaryActivity = openFragment.getActivity();
         if (primaryActivity != null && primaryActivity instanceof MainActivity) {
             ((MainActivity) primaryActivity).postAnalytic("wallpaper_open_set_wallpaper");
         }
         // currentPosition must be a valid index into the adapter's wallpapers, otherwise get
         // throws.
         openFragment.setAsWallpaper((Wallpaper) openFragment.getAdapter().getItems().get(openFragment.currentPosition));
      } else {
         Intrinsics.checkNotNullParameter(openFragment, "this$0");
         FragmentActivity activity = openFragment.getActivity();
         // With no attached activity, the sheet is not built and the click does nothing beyond the
         // reset.
         if (activity != null) {
            BottomSheetDialog collectionsSheet = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            collectionsSheet.setContentView(R.layout.layout_collections_bottom_sheet);
            collectionsSheet.setCanceledOnTouchOutside(true);
            Window window = collectionsSheet.getWindow();
            if (window != null) {
               // Color 0 is fully transparent, so the default dialog window background does not
               // show behind the sheet layout.
               window.setBackgroundDrawable(new ColorDrawable(0));
            }

               RecyclerView recyclerView = collectionsSheet.findViewById(R.id.rv_sheet);
               CollectionAdapter collectionAdapter = openFragment.getCollectionAdapter();
               List<Collections> collectionsList = openFragment.getViewModel().collections;
               Intrinsics.checkNotNullParameter(collectionsList, "list");
               // The adapter's list is replaced, not appended to, each time the sheet opens, so
               // entries never accumulate across opens.
               collectionAdapter.collections.clear();
               collectionAdapter.collections.addAll(collectionsList);
               collectionAdapter.notifyDataSetChanged();
               if (recyclerView != null) {
                   recyclerView.setAdapter(openFragment.getCollectionAdapter());
               }
               // The listener is replaced on every open, so selections refer to the sheet just
               // created.
               openFragment.getCollectionAdapter().clickListener = new CollectionSelectListener(openFragment, activity, collectionsSheet);

            CardView createCollection = collectionsSheet.findViewById(R.id.sheet_create_collection);
            if (createCollection != null) {
               createCollection.setOnClickListener(new WallpaperOpenClickListener2(openFragment, 2));
            }

            collectionsSheet.show();
         }
      }
   }
}
