/*
 * Turns a config and an id into an ordered list of challenge images. The id's hex digits act as a
 * nonce that chooses how many focus, exposure and white-balance settings appear, which enum values
 * they take and their order. The object keeps no state.
 */
package ixrerex.core

import com.ixrerex.commons.camera.CaptureSettings
import com.ixrerex.commons.camera.ExposureLevel
import com.ixrerex.commons.camera.LensDistance
import com.ixrerex.commons.camera.WhiteBalance
import com.ixrerex.core.processor.ProcessorImage
import kotlin.enums.EnumEntries
import kotlin.math.min

object ChallengeFactory {

    fun exposureSettings(level: ExposureLevel): CaptureSettings =
        CaptureSettings(level = level)

    fun distanceSettings(distance: LensDistance): CaptureSettings =
        CaptureSettings(distance = distance)

    fun whiteBalanceSettings(whiteBalance: WhiteBalance): CaptureSettings =
        CaptureSettings(whiteBalance = whiteBalance)

    /**
     * Looks up each index NoncePermutation returns in the entries minus the last two, hence the
     * bound entries.size - 3; getOrNull drops indices outside that list.
     */
    fun <E : Enum<E>> pickSettings(
        i: Int,
        list: List<Int>,
        entries: EnumEntries<E>,
        function: (E) -> CaptureSettings
    ): List<CaptureSettings> =
        NoncePermutation.permute(i, Bounds(0, entries.size - 3), list).mapNotNull {
            entries.dropLast(2).getOrNull(it.toInt())?.let(function)
        }

    fun buildChallenge(config: CameraChallengeConfig, id: String): CameraChallengeData {

        // the hex digits of the id serve as the nonce
        val sid = id.replace("-", "")
        // Non-hex characters are skipped, so "1a2b3c" gives [1, 10, 2, 11, 3, 12].
        val noncePermutationList = mutableListOf<Int>()
        for (x in sid.indices) {
            sid[x].toString()
                .toIntOrNull(16)
                ?.let(noncePermutationList::add)
        }
        // Caps each max at entries.size - 2, the count pickSettings can choose from; a zero span
        // below makes rem throw ArithmeticException.
        val ranges = listOf(
            Bounds(
                config.focus.min,
                min(LensDistance.entries.size - 2, config.focus.max)
            ),
            Bounds(
                config.exposure.min,
                min(ExposureLevel.entries.size - 2, config.exposure.max)
            ),
            Bounds(
                config.whiteBalance.min,
                min(WhiteBalance.entries.size - 2, config.whiteBalance.max)
            ),
        )
        // Sums digits round-robin into focus, exposure and white balance: the example gives 12, 13
        // and 14.
        val partial = MutableList(ranges.size) { 0 }
        noncePermutationList.forEachIndexed { index, value ->
            partial[index.rem(ranges.size)] += value
        }
        // Count = min + sum % span; with min 1, max 3 and sum 12 the count is 1.
        val permutation = ranges.map {
            it.max - it.min + 1
        }.zip(partial).map {
            it.second.rem(it.first)
        }.zip(ranges).map {
            it.second.min + it.first
        }
        // The last slice takes the remainder, so 32 digits split 10, 10 and 12.
        val third = noncePermutationList.size / 3
        val lensList = noncePermutationList.subList(0, third)
        val exposureList = noncePermutationList.subList(third, third * 2)
        val whiteBalanceList = noncePermutationList.subList(third * 2, noncePermutationList.size)

        val lensSettings =
            pickSettings(permutation[0], lensList, LensDistance.entries, ::distanceSettings)
        val exposureSettings =
            pickSettings(permutation[1], exposureList, ExposureLevel.entries, ::exposureSettings)
        val whiteBalanceSettings =
            pickSettings(
                permutation[2],
                whiteBalanceList,
                WhiteBalance.entries,
                ::whiteBalanceSettings
            )
        val unpermuted = whiteBalanceSettings + exposureSettings + lensSettings
        // Reorders the white balance, exposure and lens settings using all digits; the new
        // position becomes the name suffix, e.g. "id_0".
        val permuted = NoncePermutation.permute(unpermuted.size, Bounds(0, unpermuted.size - 1), noncePermutationList).map {
            unpermuted[it.toInt()]
        }.mapIndexed { index, settings ->
            val component = when {
                settings.level != ExposureLevel.AUTO -> config.exposure
                settings.distance != LensDistance.AUTO -> config.focus
                settings.whiteBalance != WhiteBalance.AUTO -> config.whiteBalance
                else -> CameraChallengePart(0, 0,0f,0f,0)
            }
            ProcessorImage.ChallengeImage(
                "${config.classifier}_$index",
                settings,
                component.setupThreshold,
                component.coolDownThreshold,
                component.holdStillTime
            )
        }
        return CameraChallengeData(
            config.manualEnabled,
            config.uploadImages,
            config.classifier,
            permuted
        )
    }
}
