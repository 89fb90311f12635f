/*
 * Shows the user's collections in a two-column grid and lets them create a new one through a
 * dialog. onViewCreated asks the shared WallpaperViewModel to load collections, and the collector
 * started in onCreate handles the collectionsState it emits. Each Success rebuilds
 * viewModel.collections with a Favorites entry at the front and hands that list to
 * collectionsListAdapter. PostCollectionCallback reloads collections after a post succeeds, so a
 * new collection reaches the grid through the same Success path.
 */
package com.gardevex.wallpaperpro.ui.fragments.mainFragments

import app.adapter.CollectionsAdapter
import app.adapter.DialogClickListener
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.Collections
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentCollectionBinding
import app.wallpaper.download.WallpaperActionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.state.CollectionsState
import app.ui.listeners.AddButtonScrollListener
import app.ui.listeners.CollectionClickListener
import app.ui.listeners.CollectionFragmentBase
import app.ui.listeners.CollectionScrollListener

class CollectionFragment : CollectionFragmentBase() {

    lateinit var binding: FragmentCollectionBinding
    /**
     * activityViewModels shares one WallpaperViewModel with the host activity, so collections and
     * favoritesCollection here are the activity-scoped ones.
     */
    val viewModel: WallpaperViewModel by activityViewModels()

    @JvmField var preferences: WallpaperActionListener? = null
    lateinit var collectionsListAdapter: CollectionsAdapter

    /**
     * Does nothing unless the host is MainActivity, whose showKeyboard is used. The dialog is not
     * cancelable, so back presses and outside touches do not close it; only its buttons' handling
     * does.
     */
    fun showNewCollectionDialog() {
        val activity = this.activity
        if (activity is MainActivity) {
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_new_collection, null)

            val builder = AlertDialog.Builder(activity)
            builder.setView(dialogView)
            val dialog = builder.create()

            // Make the dialog background transparent
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)

            // Get references after inflating the dialog view
            val editText = dialogView.findViewById<EditText>(R.id.dialog_cot_et)
            val createButton = dialogView.findViewById<Button>(R.id.dialog_col_create)
            val cancelButton = dialogView.findViewById<Button>(R.id.dialog_bt_cancel)

            dialog.show()
            editText.requestFocus()
            // Open the keyboard shortly after the dialog is shown
            CoroutineScope(Dispatchers.IO).launch {
                delay(200)
                withContext(Dispatchers.Main) {
                    activity.showKeyboard(activity, editText)
                }
            }

            cancelButton.setOnClickListener {
                dialog.dismiss()
            }

            createButton.setOnClickListener(DialogClickListener(editText, this@CollectionFragment, dialog, 1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection starts once the fragment is at least CREATED and lasts until lifecycleScope
        // is cancelled when the fragment is destroyed.
        this.lifecycleScope.launchWhenCreated {
            viewModel.collectionsState.collect { state ->
                when (state) {
                    is CollectionsState.Loading -> {
                    }
                    is CollectionsState.Success -> {
                        // Replaces the whole list on each Success, which also drops the Favorites
                        // entry added last time. Null data gives an empty list, null names become
                        // "" and null wallpaper lists become empty.
                        viewModel.collections = state.response.data?.map {
                            Collections(it.id, it.name ?: "", it.wallpapers ?: emptyList())
                        }?.toMutableList() ?: mutableListOf()


                        Log.i("_DATA", "onCreate: Collections Success")

                        // Favorites go first; a placeholder is used while it has no wallpapers
                        val collections = viewModel.favoritesCollection
                        // Both branches of each pair leave Favorites at index 0, since appending
                        // to an empty list and inserting at 0 end the same. With 3 server
                        // collections the list holds 4, Favorites first; with no favourite
                        // wallpapers a placeholder with id -1 is used.
                        if (collections?.wallpapers?.isNotEmpty() == true) {
                            if (viewModel.collections.isNotEmpty()) {
                                viewModel.collections.add(0, collections)
                            } else {
                                viewModel.collections.add(collections)
                            }
                        } else {
                            if (viewModel.collections.isNotEmpty()) {
                                viewModel.collections.add(0, Collections(-1, "Favorites", emptyList()))
                            } else {
                                viewModel.collections.add(Collections(-1, "Favorites", emptyList()))
                            }
                        }
                        val activity = this@CollectionFragment.activity
                        // If the fragment has no activity when Success arrives, the grid is left
                        // as it was though viewModel.collections is already rebuilt.
                        if (activity != null) {
                            with(this@CollectionFragment.binding.rvCollections) {
                                // Layout manager, adapter and click listener are set again on
                                // every Success, not only the first.
                                layoutManager = GridLayoutManager(activity, 2)
                                adapter = collectionsListAdapter
                                collectionsListAdapter.listener = CollectionClickListener(this@CollectionFragment)
                                collectionsListAdapter.setCollections(viewModel.collections)
                                // Each Success replaces the earlier scroll listener.
                                clearOnScrollListeners()
                                // clearOnScrollListeners also removes the AddButtonScrollListener
                                // added in onViewCreated, so after a Success only this listener
                                // remains.
                                addOnScrollListener(CollectionScrollListener(this@CollectionFragment))
                            }

                        }

                    }

                    is CollectionsState.Error -> {
                    }

                    is CollectionsState.Idle -> {
                    }
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = this.activity
        if (activity is MainActivity) {
            activity.logScreenView("fragment_collections")
            activity.postAnalytic("fragment_collections")
        }

        // A load is requested each time the view is created; the result arrives through the
        // collector started in onCreate.
        viewModel.loadCollections()

        val toolbar = binding.appbar
        val toolbarTitleTV = toolbar.tvTitle
        toolbarTitleTV.text = getString(R.string.collection)


        binding.btnAddCollection.setOnClickListener {
            showNewCollectionDialog()
        }

        // Stays on the grid only until the first Success clears all its scroll listeners.
        binding.rvCollections.addOnScrollListener(AddButtonScrollListener(binding))
    }

}
