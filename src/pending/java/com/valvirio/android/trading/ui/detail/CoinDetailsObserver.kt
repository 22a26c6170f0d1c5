/*
 * Binds the coin detail screen to a view model for one coin and fiat pair. On invoke it selects
 * the coin, observes the buy/sell price range, starts loading details, then observes statistics,
 * and each LiveData update is routed to a companion helper that writes into the view binding.
 * bindRangeProgress turns the two range values into whole-number percentages for a progress bar
 * and two labels, while bindCoinDetails formats each statistic through the fragment's amount
 * helpers and colours change figures jade or amaranths by sign. Both observers are tied to the
 * fragment's view lifecycle, so updates stop when that view is destroyed.
 */
package com.valvirio.android.trading.ui.detail

import androidx.core.content.ContextCompat
import com.valvirio.R as BaseR
import com.valvirio.android.CoinDetailBinding
import com.valvirio.android.CoinDetailViewModel
import com.valvirio.android.CoinStatistics
import com.valvirio.android.DateFormatter
import com.valvirio.android.PriceRange
import com.valvirio.android.bindText
import com.valvirio.android.hide
import com.valvirio.android.show
import com.valvirio.android.toDecimal
import com.valvirio.trading.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.functions.Function2

@Suppress("Detekt.LongMethod")
class CoinDetailsObserver(
    private val viewModel: CoinDetailViewModel,
    private val fragment: NewCoinDetailFragment,
    private val binding: CoinDetailBinding,
) : Function2<String, String, Unit> {

    /**
     * Must run after the fragment's view exists, because viewLifecycleOwner throws otherwise. Each
     * call registers two new observers, and LiveData removes them when that view lifecycle is
     * destroyed.
     */
    override operator fun invoke(coin: String, fiat: String) {
        viewModel.selectCoin(coin)
        // Range updates are delivered only while the view lifecycle is at least STARTED, including
        // any value the LiveData already holds when it becomes active.
        viewModel.priceRange.observe(fragment.viewLifecycleOwner) { range ->
            bindRangeProgress(binding, fragment, range)
        }
        viewModel.loadCoinDetails(coin, fiat)
        // Statistics may arrive as null, which bindCoinDetails handles by only hiding
        // grNoneCrypto.
        viewModel.statistics.observe(fragment.viewLifecycleOwner) { statistics ->
            bindCoinDetails(binding, fragment, fiat, coin, statistics)
        }
    }

    /**
     * The helpers receive binding and fragment as parameters instead of reading the instance, so
     * they keep no state of their own.
     */
    private companion object {

        /**
         * Splits buy and sell into percentages of their sum: each fraction is rounded up to three
         * decimal places, multiplied by 100 and truncated to an Int. Example: buy 1 and sell 2
         * give divisor 3, then 1/3 becomes 0.334, then 33.4, then 33, and 2/3 becomes 0.667, then
         * 66.7, then 66, so the two labels can add up to less than 100.
         */
        fun bindRangeProgress(
            binding: CoinDetailBinding,
            fragment: NewCoinDetailFragment,
            range: PriceRange,
        ) {
            val buyValue = range.buy.toDecimal()
            val sellValue = range.sell.toDecimal()
            // BigDecimal == is equals, which also compares scale, so this branch matches zeros of
            // scale 0 but not, say, 0.00; such zero sums fall through to the compareTo checks
            // below, which give the same 0 result.
            if (buyValue == BigDecimal.ZERO && sellValue == BigDecimal.ZERO) {
                binding.progressBar.progress = 0
                binding.tvBuyTitle.bindText(
                    "${fragment.getString(R.string.detail_coin_buy_range, 0)}%",
                )
                binding.tvSellTitle.bindText(
                    "${fragment.getString(R.string.detail_coin_sell_range, 0)}%",
                )
            } else {
                // The sum can be zero even with non-zero parts, for example buy 5 and sell -5, so
                // each division is guarded with compareTo, which ignores scale.
                val divisor = buyValue.add(sellValue)
                val buyProgress =
                    if (BigDecimal.ZERO.compareTo(divisor) == 0) {
                        0
                    } else {
                        // CEILING rounds toward positive infinity at scale 3, and toInt drops
                        // whatever fraction is left after multiplying by 100.
                        buyValue.divide(divisor, 3, RoundingMode.CEILING)
                            .multiply(BigDecimal(100)).toInt()
                    }
                val sellProgress =
                    if (BigDecimal.ZERO.compareTo(divisor) == 0) {
                        0
                    } else {
                        sellValue.divide(divisor, 3, RoundingMode.CEILING)
                            .multiply(BigDecimal(100)).toInt()
                    }

                // Only the buy share drives the bar; the sell share appears only in its label.
                binding.progressBar.progress = buyProgress
                binding.tvBuyTitle.bindText(
                    "${fragment.getString(R.string.detail_coin_buy_range, buyProgress)}%",
                )
                binding.tvSellTitle.bindText(
                    "${fragment.getString(R.string.detail_coin_sell_range, sellProgress)}%",
                )
            }
        }

        /**
         * Fills the statistic fields from one CoinStatistics snapshot, or only hides grNoneCrypto
         * when there is none.
         */
        fun bindCoinDetails(
            binding: CoinDetailBinding,
            fragment: NewCoinDetailFragment,
            fiat: String,
            coin: String,
            statistics: CoinStatistics?,
        ) {
            // On null, the other views keep whatever they showed before, since nothing else is
            // reset.
            if (statistics == null) {
                binding.grNoneCrypto.hide()
                return
            }
            binding.grNoneCrypto.show()
            // marketRank is passed as a format argument into the rank string, and the rank view is
            // made visible.
            binding.rankText.apply {
                text = fragment.getString(R.string.detail_coin_rank, statistics.marketRank)
                show()
            }
            // Price, market cap, history range, day range, volume and the all-time extremes are
            // fiat values: each gets the fiat prefix from getCurrencyPrefix and shouldRoundDown
            // true.
            binding.priceText.text =
                fragment.formatAmountDefault(
                    amount = statistics.price,
                    shouldRoundDown = true,
                    prefix = fragment.getCurrencyPrefix(fiat),
                )
            binding.marketCapText.text =
                fragment.formatAmountDefault(
                    amount = statistics.marketCap,
                    shouldRoundDown = true,
                    prefix = fragment.getCurrencyPrefix(fiat),
                )
            // Shows the first and last entries of statistics.range separated by a slash; an empty
            // list shows zero on both sides, and a single entry shows the same value twice.
            binding.historyRangeText.text =
                "${
                    fragment.formatAmountDefault(
                        amount = statistics.range.firstOrNull() ?: BigDecimal.ZERO,
                        shouldRoundDown = true,
                        prefix = fragment.getCurrencyPrefix(fiat),
                    )
                } / " +
                "${
                    fragment.formatAmountDefault(
                        amount = statistics.range.lastOrNull() ?: BigDecimal.ZERO,
                        shouldRoundDown = true,
                        prefix = fragment.getCurrencyPrefix(fiat),
                    )
                }"
            // Supply figures use the coin code as prefix and are not rounded down, unlike the fiat
            // amounts.
            binding.supplyText.text =
                "${
                    fragment.formatAmountDefault(statistics.circulatingSupply, false, coin)
                } / " +
                "${fragment.formatAmountDefault(statistics.maxSupply, false, coin)}"
            binding.dayRangeText.text =
                "${
                    fragment.formatAmountDefault(statistics.dayLow, true, fragment.getCurrencyPrefix(fiat))
                } / " +
                fragment.formatAmountDefault(statistics.dayHigh, true, fragment.getCurrencyPrefix(fiat))
            binding.volumeText.text =
                fragment.formatAmountDefault(statistics.volume, true, fragment.getCurrencyPrefix(fiat))

            // The all-time-high title takes the formatted high date as a format argument, while
            // the low title takes none; both dates are also written to their own date views below.
            binding.allTimeHighTitle.text = fragment.getString(
                R.string.detail_coin_all_time_high_title,
                DateFormatter.format("MMM dd, yyyy", statistics.allTimeHighDate),
            )
            binding.allTimeLowTitle.text = fragment.getString(
                R.string.detail_coin_all_time_low_title,
            )
            binding.allTimeLowDateText.text = DateFormatter.format(
                "MMM dd, yyyy",
                statistics.allTimeLowDate,
            )
            binding.allTimeHighDateText.text = DateFormatter.format(
                "MMM dd, yyyy",
                statistics.allTimeHighDate,
            )

            binding.allTimeHighText.text =
                fragment.formatAmountDefault(
                    amount = statistics.allTimeHigh,
                    shouldRoundDown = true,
                    prefix = fragment.getCurrencyPrefix(fiat),
                )

            binding.allTimeLowText.text =
                fragment.formatAmountDefault(
                    amount = statistics.allTimeLow,
                    shouldRoundDown = true,
                    prefix = fragment.getCurrencyPrefix(fiat),
                )

            // The sign comes from the percentage, not from the absolute change; compareTo ignores
            // scale and zero counts as not positive, so 0% gets no plus sign and the amaranths
            // colour.
            val isPriceChangePositive =
                statistics.priceChangePercent.compareTo(BigDecimal.ZERO) > 0
            // A '+' is added only for a strictly positive percentage; the whole percent text is
            // wrapped in parentheses and passed as the prefix of the change amount, which is not
            // rounded down.
            binding.priceChangeText.text =
                fragment.formatAmountDefault(
                    amount = statistics.priceChange,
                    shouldRoundDown = false,
                    prefix = "(${
                        if (isPriceChangePositive) {
                            "+" + fragment.formatAmountWithCurrency(
                                statistics.priceChangePercent,
                                false,
                                "%",
                                false,
                            )
                        } else {
                            fragment.formatAmountWithCurrency(
                                statistics.priceChangePercent,
                                false,
                                "%",
                                false,
                            )
                        }
                    })",
                )

            // isEnabled is set to the sign flag and then read back to pick the colour, jade when
            // positive and amaranths otherwise, before the view is shown.
            binding.priceChangeText.apply {
                isEnabled = isPriceChangePositive
                if (isEnabled) {
                    setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            BaseR.color.jade,
                        ),
                    )
                } else {
                    setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            BaseR.color.amaranths,
                        ),
                    )
                }
                show()
            }
            // The 7-day, 30-day, 1-year and 1-hour changes follow one pattern: percent text,
            // isEnabled true only when the value is strictly above zero, and the colour chosen
            // from that flag.
            binding.change7dText.apply {
                text = fragment.formatAmountWithCurrency(
                    statistics.change7d,
                    false,
                    "%",
                    false,
                )
                // Because compareTo ignores scale, 0 and 0.00 both count as not positive and so
                // get amaranths.
                isEnabled = statistics.change7d.compareTo(BigDecimal.ZERO) > 0
                if (isEnabled) {
                    setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            BaseR.color.jade,
                        ),
                    )
                } else {
                    setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            BaseR.color.amaranths,
                        ),
                    )
                }
            }
            // Same rule applied to change30d.
            binding.change30dText.apply {
                text = fragment.formatAmountWithCurrency(statistics.change30d, false, "%", false)
                isEnabled = statistics.change30d.compareTo(BigDecimal.ZERO) > 0
                if (isEnabled) {
                    setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            BaseR.color.jade,
                        ),
                    )
                } else {
                    setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            BaseR.color.amaranths,
                        ),
                    )
                }
            }
            // Same rule applied to change1y.
            binding.change1yText.apply {
                text = fragment.formatAmountWithCurrency(statistics.change1y, false, "%", false)
                isEnabled = statistics.change1y.compareTo(BigDecimal.ZERO) > 0
                if (isEnabled) {
                    setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            BaseR.color.jade,
                        ),
                    )
                } else {
                    setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            BaseR.color.amaranths,
                        ),
                    )
                }
            }
            // Same rule applied to change1h, the last field bound; none of these change views is
            // shown or hidden here.
            binding.change1hText.apply {
                text = fragment.formatAmountWithCurrency(statistics.change1h, false, "%", false)
                isEnabled = statistics.change1h.compareTo(BigDecimal.ZERO) > 0
                if (isEnabled) {
                    setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            BaseR.color.jade,
                        ),
                    )
                } else {
                    setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            BaseR.color.amaranths,
                        ),
                    )
                }
            }
        }
    }
}
