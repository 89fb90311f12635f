/*
 * Handles clicks from several screens in one listener, choosing the behavior from the kind given
 * at construction and casting owner and item to the types that branch expects. Kinds 0 and 1 pass
 * a category or wallpaper to an adapter's listener. Kind 2 records analytics and starts a favorite
 * toggle, and kind 3 hands a wallpaper to the open fragment. Kind 4 clears pending wallpapers and
 * navigates to the add screen, and any other kind dismisses a dialog and opens the app's store
 * page. If kind and objects don't match, the cast fails when the view is clicked, not when the
 * listener is built.
 */
package app.adapter;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gardevex.wallpaperpro.model.Categories;
import com.gardevex.wallpaperpro.model.Wallpaper;
import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import app.click.FavoriteToggleSuspend;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperOpenBinding;
import app.wallpaper.download.WallpaperActions;
import androidx.navigation.fragment.NavHostFragment;

public final class ClickDispatcher implements View.OnClickListener {
    
    /**
     * Selects the branch in onClick; values 0 to 4 have their own case, and every other value
     * falls to the store-page branch.
     */
    public final int kind;
    
    /**
     * Typed as Object because its type depends on kind, for example a CategoriesAdapter for 0 or
     * an AlertDialog for the default branch.
     */
    public final Object owner;
    
    public final Object item;
    
    public ClickDispatcher(Object owner, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }
    
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                final CategoriesAdapter adapter = (CategoriesAdapter)this.owner;
                final Categories category = (Categories)this.item;
                final CategoriesAdapter.OnCategoryClickListener listener = adapter.listener;
                // With no listener set on the adapter, the click is ignored.
                if (listener != null) {
                    listener.onCategoryClick(category);
                }
                return;
            }
            case 1: {
                final PreviewAdapter adapter = (PreviewAdapter)this.owner;
                final Wallpaper wallpaper = (Wallpaper)this.item;
                final PreviewAdapter.PreviewListener listener = adapter.getPreviewListener();
                if (listener != null) {
                    listener.onWallpaperSelected(wallpaper);
                }
                return;
            }
            case 2: {
                final WallpaperOpenFragment fragment = (WallpaperOpenFragment)this.owner;
                final WallpaperOpenBinding binding = (WallpaperOpenBinding)this.item;
                final int position = fragment.currentPosition;
                // Guards the fragment's current position against its adapter's items; with 3 items
                // only 0 to 2 pass, and a position of -1 or 3 skips both analytics and the toggle.
                if (position >= 0 && position < fragment.getAdapter().getItems().size()) {
                    final FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        // Analytics is posted only when the host activity is a MainActivity; the
                        // toggle still runs otherwise.
                        if (activity instanceof MainActivity) {
                            ((MainActivity)activity).postAnalytic("wallpaper_open_favorite");
                        }
                    }
                    // The favorite toggle is launched in a coroutine scope on Dispatchers.IO, not
                    // run inline.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoriteToggleSuspend(fragment, binding));
                }
                return;
            }
            case 3: {
                final WallpaperOpenFragment fragment = (WallpaperOpenFragment)this.owner;
                final Wallpaper wallpaper = (Wallpaper)this.item;
                fragment.handleWallpaper(wallpaper);
                return;
            }
            case 4: {
                final FragmentActivity context = (FragmentActivity)this.owner;
                final AutoChangerMainFragment fragment = (AutoChangerMainFragment)this.item;
                ((MainActivity)context).postAnalytic("auto_wallpaper_add");
                // Empties the shared static pending list before navigating, so the add screen
                // starts with no wallpapers left over from an earlier visit.
                WallpaperActions.pendingWallpapers.clear();
                try {
                    // Any exception from navigating is swallowed, such as one thrown when this
                    // action is not valid from the current destination, so the click then has no
                    // visible effect.
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_autoChangerMainFragment_to_addWallpaperToAutoChangerFragment, null, null);
                }
                catch (Exception ignored) {}
                return;
            }
            default: {
                final AlertDialog dialog = (AlertDialog)this.owner;
                // The item must be a ProfileFragment even though it is held as a plain Fragment.
                final Fragment fragment = (ProfileFragment)this.item;
                // A failed dismiss is only logged and does not stop the store page from opening.
                try {
                    dialog.dismiss();
                }
                catch (Exception e) {
                    Log.i("TAG", "openRateUsDialog: ", e);
                }
                final Uri uri = Uri.parse("market://details?id=" + fragment.requireContext().getPackageName());
                final Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    fragment.startActivity(intent);
                }
                catch (ActivityNotFoundException e) {
                    // Falls back to the web store page when no market app handles the intent
                    fragment.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id="
                            + fragment.requireContext().getPackageName())));
                }
                return;
            }
        }
    }
}
