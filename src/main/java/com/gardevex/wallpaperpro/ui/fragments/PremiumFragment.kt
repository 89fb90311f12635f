/*
 * Shows the premium offer screen, fills in the lifetime price when one is configured, and wires
 * the close, purchase and continue-with-ads actions. It also reports the screen view through
 * MainActivity. Views are bound in onCreateView and wired in onViewCreated, so binding is set
 * before any listener is attached.
 */
package com.gardevex.wallpaperpro.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.click.PremiumHiltBase
import app.ui.ViewClickListener
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import config.PriceConfig
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentPremiumBinding

class PremiumFragment : PremiumHiltBase() {

    private var priceConfig: PriceConfig? = null

    private lateinit var binding: FragmentPremiumBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPremiumBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's default offer text stays unless PriceConfig.price holds a non-empty value,
        // which is then placed inside the offer sentence.
        if (PriceConfig.price!=""){
            binding.textView10.text = "Best Offer for lifetime in just ${PriceConfig.price}/-"
        }
        // Close leaves behind the interstitial gate (ViewClickListener case 3); the purchase group
        // opens the store's purchase flow; continue-with-ads just leaves.
        binding.premiumClose.setOnClickListener(ViewClickListener(this, 3))
        binding.groupPurchase.setOnClickListener {
            (activity as? MainActivity)?.let { it.billingManager.purchase(it) }
        }
        binding.tvContinueWAds.setOnClickListener {
            findNavController().navigateUp()
        }

        (activity as? MainActivity)?.let {
            it.postAnalytic("fragment_premium")
            it.logScreenView("fragment_premium")
        }
    }
}
