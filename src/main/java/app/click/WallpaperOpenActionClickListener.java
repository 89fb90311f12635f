/*
 * Handles two actions on the wallpaper viewer, chosen by mode. Mode 0 logs an event and sets the
 * wallpaper at the fragment's current position. Any other mode opens a bottom sheet listing the
 * view model's collections. That sheet lets the user pick a collection or tap a card to create
 * one.
 */
package app.click;

import android.graphics.Color;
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

public final class WallpaperOpenActionClickListener implements View.OnClickListener {

   public final int mode;
   public final WallpaperOpenFragment fragment;

   public WallpaperOpenActionClickListener(WallpaperOpenFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      if (mode == 0) {
         FragmentActivity activity = fragment.getActivity();
         // The event is posted only when the host is MainActivity; setAsWallpaper runs in either
         // case.
         if (activity != null && activity instanceof MainActivity) {
             ((MainActivity) activity).postAnalytic("wallpaper_open_set_wallpaper");
         }
         // The item is read from the adapter at currentPosition and cast to Wallpaper, so that
         // position must be inside the adapter's list.
         fragment.setAsWallpaper((Wallpaper) fragment.getAdapter().getItems().get(fragment.currentPosition));
      } else {
         FragmentActivity activity = fragment.getActivity();
         // With no attached activity, the sheet is not built and the click does nothing.
         if (activity != null) {
            // A new sheet is built on every click, and the listeners below are wired to this
            // instance.
            BottomSheetDialog collectionsSheet = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            collectionsSheet.setContentView(R.layout.layout_collections_bottom_sheet);
            collectionsSheet.setCanceledOnTouchOutside(true);
            Window window = collectionsSheet.getWindow();
            if (window != null) {
               // A transparent window background, so the default dialog window background does
               // not show behind the sheet layout.
               window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

               RecyclerView recyclerView = collectionsSheet.findViewById(R.id.rv_sheet);
               CollectionAdapter collectionAdapter = fragment.getCollectionAdapter();
               List<Collections> collectionsList = fragment.getViewModel().collections;
               // Clearing before addAll replaces the adapter's contents rather than appending.
               // Without it, each open would duplicate the list.
               collectionAdapter.collections.clear();
               collectionAdapter.collections.addAll(collectionsList);
               collectionAdapter.notifyDataSetChanged();
               if (recyclerView != null) {
                   recyclerView.setAdapter(fragment.getCollectionAdapter());
               }
               // This replaces any listener left from an earlier sheet, so selection refers to the
               // sheet just built.
               fragment.getCollectionAdapter().clickListener = new CollectionSelectListener(fragment, activity, collectionsSheet);

            CardView createCollection = collectionsSheet.findViewById(R.id.sheet_create_collection);
            if (createCollection != null) {
               // Mode 2 of PremiumAndCollectionClickListener is the one wired to the
               // create-collection card.
               createCollection.setOnClickListener(new PremiumAndCollectionClickListener(fragment, 2));
            }

            // The sheet is shown only after its list and buttons are wired.
            collectionsSheet.show();
         }
      }
   }
}
