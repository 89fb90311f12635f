/*
 * Collects a feedback report: the user toggles reason chips whose indexes go into selectedReasons,
 * and picks screenshots through an activity-result launcher whose URIs are deduplicated into
 * selectedImageUris. Screenshots can be removed again through the adapter callback. The launcher
 * is registered in onCreateView, before any upload click can fire it. The submit button hands this
 * fragment to FeedbackSubmitClickListener.
 */
package com.gardevex.wallpaperpro.ui.fragments

import app.adapter.FeedbackImageAdapter
import app.click.FeedbackSubmitClickListener
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import contract.IntentContract
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FeedbackBinding

class FeedbackFragment : Fragment(), FeedbackImageAdapter.OnImageRemoveListener {

    /**
     * Shared by the picker callback, onRemove and the image adapter, which is constructed over
     * this same list; the picker callback never adds nulls or duplicates.
     */
    @JvmField val selectedImageUris = ArrayList<Uri>()
    @JvmField var feedbackStrings: Array<String>? = null
    /**
     * Reason indexes 0 to 7 in tap order; a second tap on the same chip removes its index again.
     */
    @JvmField val selectedReasons = mutableListOf<Int>()
    /**
     * Stays null until the first picker result, when setupImageList creates it.
     */
    private var recyclerImgHorizontalAdapter: FeedbackImageAdapter? = null
    lateinit var imagePickerLauncher: ActivityResultLauncher<Unit>
    lateinit var binding: FeedbackBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = layoutInflater.inflate(R.layout.feedback, null, false)
        binding = FeedbackBinding.bind(root)
        feedbackStrings = resources.getStringArray(R.array.feedBackStrings)
        binding.apply {
            backFeedback.setOnClickListener{
                findNavController().navigateUp()
            }

            // Each chip's index is fixed here, not by layout order: crash 0, dontKnowUse 1,
            // filterNotApplied 2, functionDisable 3, premiumNotWorking 4, premiumnot 5, other 6,
            // suggestion 7.
            crash.setOnClickListener { toggleReasonChip(crash, 0) }
            filterNotApplied.setOnClickListener { toggleReasonChip(filterNotApplied, 2) }
            premiumNotWorking.setOnClickListener { toggleReasonChip(premiumNotWorking, 4) }
            dontKnowUse.setOnClickListener { toggleReasonChip(dontKnowUse,1) }
            functionDisable.setOnClickListener { toggleReasonChip(functionDisable,3) }
            premiumnot.setOnClickListener { toggleReasonChip(premiumnot,5) }
            other.setOnClickListener { toggleReasonChip(other, 6) }
            suggestion.setOnClickListener { toggleReasonChip(suggestion, 7) }

            uploadScreenShotClick.setOnClickListener{
                // The launcher is assigned below in this same method, before any click can arrive,
                // so the lateinit property is set by the time this runs.
                imagePickerLauncher.launch(Unit)
            }
            submitBtn.setOnClickListener(FeedbackSubmitClickListener(this@FeedbackFragment, 0))
        }
        // Each returned URI is kept only if it is non-null and not already selected; for example,
        // with [a] selected, a result of [a, null, b] leaves [a, b]. The list is then pushed to
        // the adapter.
        imagePickerLauncher = registerForActivityResult(IntentContract()){
            it.forEach { picked ->
                if (picked != null && selectedImageUris.none { uri -> uri == picked }) {
                    selectedImageUris.add(picked)
                }
            }
            setupImageList()
        }
        return binding.root
    }

    override fun onDestroy() {
        (activity as? MainActivity)?.let { it.hideKeyboard(it) }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.let {
            it.postAnalytic("fragment_feedback")
            it.logScreenView("fragment_feedback")
        }
    }

    override fun onRemove(position: Int) {
        // Out-of-range positions are ignored. The fragment list and the adapter are trimmed at the
        // same index so their positions stay aligned.
        if (position < selectedImageUris.size && position>=0) {
            selectedImageUris.removeAt(position)
            recyclerImgHorizontalAdapter?.removeImage(position)
        }
    }

    fun setupImageList() {

        // The first call builds the adapter and attaches it with a horizontal layout; later calls
        // only pass the updated list.
        if (recyclerImgHorizontalAdapter != null) {
            recyclerImgHorizontalAdapter?.updateImages(selectedImageUris)
        } else {
            recyclerImgHorizontalAdapter = FeedbackImageAdapter(requireContext(), selectedImageUris, this)
            // If the binding has no uploadScreenShot view, the adapter is still created but never
            // attached.
            binding.uploadScreenShot?.apply {
                layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
                adapter = recyclerImgHorizontalAdapter
            }
        }
    }

    // Flips the chip between its checked and unchecked look and records the reason index.
    fun toggleReasonChip(chip: TextView, reasonIndex: Int) {

        // Only the exact tag "Unchecked" switches to the checked look; any other tag, null
        // included, resets the chip to the unchecked look.
        if (chip.tag == "Unchecked") {
            chip.tag = "Checked"
            chip.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.white)
            chip.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.black))
        } else {
            chip?.tag = "Unchecked"
            chip?.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.feedback_background)
            chip?.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.white))
        }

        // The list toggle does not read the tag: the index is added when absent and removed when
        // present, so tapping crash twice gives [0] and then [].
        if (selectedReasons.isNotEmpty()) {

            if (selectedReasons.contains(reasonIndex)) {
                selectedReasons.remove(reasonIndex)
            } else {
                selectedReasons.add(reasonIndex)
            }
        } else {
            selectedReasons.add(reasonIndex)

        }


    }
}
