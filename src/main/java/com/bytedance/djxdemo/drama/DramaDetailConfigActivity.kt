/*
 * Collects a drama id and a set of player options, fetches that drama from the SDK, then opens
 * DramaDetailActivity with the options packed as Intent extras. A click on the enter button parses
 * the id, and requestDrama asks DJXSdk for that single drama. On success it sets the episode index
 * and hands the drama back to the click handler, which reads every field and toggle at that moment
 * and builds the Intent. The drama object itself goes through DramaDetailActivity's static setters
 * rather than the Intent. If a required number field fails to parse, the handler returns quietly
 * and no screen opens.
 */
package com.bytedance.djxdemo.drama

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.djxdemo.R
import com.bytedance.djxdemo.databinding.DramaActivityDetailConfigBinding
import com.bytedance.djxdemo.utils.DemoLog
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams

class DramaDetailConfigActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before initView runs, and every listener reads views through it, so any
     * access before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DramaActivityDetailConfigBinding

    /**
     * Public names for the Intent extras built in initView, so a reading side can use the same
     * strings.
     */
    companion object {
        private const val TAG = "DramaDetailConfigActivity"

        const val KEY_FROM_GID = "from_gid"

        const val KEY_DRAMA_AD_MODE = "key_drama_ad_mode"

        const val KEY_DRAMA_FREE_SET = "key_drama_free_set"

        const val KEY_DRAMA_LOCK_SET = "key_drama_lock_set"

        const val KEY_DRAMA_PLAY_DURATION = "key_drama_play_duration"

        const val KEY_DRAMA_ENABLE_INFINITY = "key_drama_enable_infinity"

        /**
         * Filled from the itemBtnEnableUnlock toggle.
         */
        const val KEY_DRAMA_ENABLE_CONTINUES_UNLOCK = "key_drama_enable_continues_unlock"

        const val KEY_CUSTOM_REPORT_PAGE = "key_custom_report_page"

        /**
         * Carries the raw text of the draw-ad config field. It is sent even while the insert
         * toggle is off and the field is hidden.
         */
        const val KEY_DRAMA_INSERT_DRAW_AD_CONFIG = "key_drama_insert_draw_ad_config"

        const val KEY_DRAMA_INSERT_DRAW_AD = "key_drama_insert_draw_ad"

        const val KEY_DRAMA_HIDE_REWARD_DIALOG = "key_drama_hide_reward_dialog"

        const val KEY_DRAMA_HIDE_LIKE_BUTTON = "key_drama_hide_like_button"

        const val KEY_DRAMA_HIDE_FAVOR_BUTTON = "key_drama_hide_favor_button"

        const val KEY_DRAMA_HIDE_BACK = "key_drama_hide_back"

        const val KEY_DRAMA_HIDE_TOP_INFO = "key_drama_hide_top_info"

        const val KEY_DRAMA_HIDE_BOTTOM_INFO = "key_drama_hide_bottom_info"

        const val KEY_DRAMA_HIDE_MORE = "key_drama_hide_more"

        const val KEY_DRAMA_HIDE_CELLULAR_TOAST = "key_drama_hide_cellular_toast"

        const val KEY_DRAMA_INSERT_CUSTOM_VIEW = "key_drama_insert_custom_view"

        /**
         * This key and the three below carry Int values parsed from text fields.
         */
        const val KEY_DRAMA_SCRIPT_TOP_MARGIN = "key_drama_script_top_margin"

        const val KEY_DRAMA_ICP_BOTTOM_MARGIN = "key_drama_icp_bottom_margin"

        const val KEY_DRAMA_TOP_OFFSET = "key_drama_top_offset"

        const val KEY_DRAMA_BOTTOM_OFFSET = "key_drama_bottom_offset"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DramaActivityDetailConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because the listeners and findViewById need the inflated
        // layout.
        initView()
    }

    private fun initView() {
        // The labels change only in these change listeners. Until a toggle is first flipped, its
        // label keeps whatever text the layout gives it.
        binding.itemBtnAdMode.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.itemTvAdMode.text = if (isChecked) "自定义" else "默认"
        }
        binding.itemBtnInfinityScroll.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.itemTvInfinityScroll.text = if (isChecked) "开启" else "关闭"
        }
        binding.itemBtnCustomReportPage.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.itemTvCustomReportPage.text = if (isChecked) "开启" else "关闭"
        }

        binding.itemBtnEnableUnlock.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.itemTvEnableUnlock.text = if (isChecked) "开启" else "关闭"
        }

        binding.itemBtnHideRewardDialog.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.itemTvHideRewardDialog.text = if (isChecked) "隐藏" else "显示"
        }

        binding.itemBtnHideLikeButton.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.itemTvHideLikeButton.text = if (isChecked) "隐藏" else "显示"
        }

        binding.itemBtnHideFavorButton.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.itemTvHideFavorButton.text = if (isChecked) "隐藏" else "显示"
        }

        binding.itemBtnHideBack.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.itemTvHideBack.text = if (isChecked) "隐藏" else "显示"
        }

        binding.itemBtnHideTopInfo.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.itemTvHideTopInfo.text = if (isChecked) "隐藏" else "显示"
        }

        binding.itemBtnHideBottomInfo.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.itemTvHideBottomInfo.text = if (isChecked) "隐藏" else "显示"
        }

        binding.itemBtnHideMore.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.itemTvHideMore.text = if (isChecked) "隐藏" else "显示"
        }

        binding.itemBtnHideToast.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.itemTvHideToast.text = if (isChecked) "隐藏" else "显示"
        }

        binding.itemBtnInsertCustomView.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.itemTvInsertCustomView.text = if (isChecked) "开启" else "关闭"
        }

        // Besides the label, this toggle shows or hides the draw-ad config layout. Hiding it with
        // GONE does not clear the text that is later sent under KEY_DRAMA_INSERT_DRAW_AD_CONFIG.
        binding.itemBtnInsertDrawAd.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.itemTvInsertDrawAd.text = if (isChecked) "开启" else "关闭"
            binding.itemLayoutInsertDrawAdConfig.visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }


        // Looked up by id rather than through binding, but the id must still be in the inflated
        // layout or the cast fails at runtime.
        val requestDramaBtn: Button = findViewById(R.id.btn_enter_drama_detail)
        requestDramaBtn.setOnClickListener { view ->
            val dramaId = binding.itemEtDramaId.text.toString().toLongOrNull()
            if (dramaId == null) {
                Toast.makeText(this, "请输入短剧id", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The lambda runs later, from the SDK success callback. The fields below are read when
            // the drama arrives, not when the button was pressed.
            requestDrama(dramaId) {
                val intent = Intent(this, DramaDetailActivity::class.java)
                // Set before the numeric checks below, so a later early return leaves this value
                // stored even though no screen starts.
                DramaDetailActivity.setOuterDrama(it)
                DramaDetailActivity.setEnterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT)
                // Checked means MODE_SPECIFIC and unchecked means MODE_COMMON.
                val isCustomAdMode = binding.itemBtnAdMode.isChecked
                val adMode = if (isCustomAdMode) {
                    DJXDramaUnlockAdMode.MODE_SPECIFIC
                } else {
                    DJXDramaUnlockAdMode.MODE_COMMON
                }
                intent.putExtra(KEY_DRAMA_AD_MODE, adMode)

                // Free, lock and play-duration fields are required numbers. Empty or non-numeric
                // text returns here, before startActivity, and the screen does not open.
                val freeSet = binding.itemEtFreeSet.text.toString().toIntOrNull() ?: return@requestDrama
                intent.putExtra(KEY_DRAMA_FREE_SET, freeSet)

                val lockSet = binding.itemEtLockSet.text.toString().toIntOrNull() ?: return@requestDrama
                intent.putExtra(KEY_DRAMA_LOCK_SET, lockSet)

                val playDuration = binding.itemEtPlayDuration.text.toString().toIntOrNull() ?: return@requestDrama
                intent.putExtra(KEY_DRAMA_PLAY_DURATION, playDuration)

                // Each toggle's checked state is sent as a plain Boolean extra.
                intent.putExtra(
                    KEY_DRAMA_ENABLE_INFINITY,
                    binding.itemBtnInfinityScroll.isChecked
                )
                intent.putExtra(
                    KEY_DRAMA_ENABLE_CONTINUES_UNLOCK,
                    binding.itemBtnEnableUnlock.isChecked
                )
                intent.putExtra(
                    KEY_CUSTOM_REPORT_PAGE,
                    binding.itemBtnCustomReportPage.isChecked
                )
                intent.putExtra(KEY_DRAMA_INSERT_DRAW_AD, binding.itemBtnInsertDrawAd.isChecked)
                intent.putExtra(
                    KEY_DRAMA_INSERT_DRAW_AD_CONFIG,
                    binding.itemEtInsertDrawAdConfig.text.toString()
                )

                intent.putExtra(KEY_DRAMA_HIDE_LIKE_BUTTON, binding.itemBtnHideLikeButton.isChecked)
                intent.putExtra(
                    KEY_DRAMA_HIDE_FAVOR_BUTTON,
                    binding.itemBtnHideFavorButton.isChecked
                )
                intent.putExtra(
                    KEY_DRAMA_HIDE_REWARD_DIALOG,
                    binding.itemBtnHideRewardDialog.isChecked
                )
                intent.putExtra(KEY_DRAMA_HIDE_BACK, binding.itemBtnHideBack.isChecked)
                intent.putExtra(KEY_DRAMA_HIDE_TOP_INFO, binding.itemBtnHideTopInfo.isChecked)
                intent.putExtra(
                    KEY_DRAMA_HIDE_BOTTOM_INFO,
                    binding.itemBtnHideBottomInfo.isChecked
                )
                intent.putExtra(KEY_DRAMA_HIDE_MORE, binding.itemBtnHideMore.isChecked)

                intent.putExtra(KEY_DRAMA_HIDE_CELLULAR_TOAST, binding.itemBtnHideToast.isChecked)
                intent.putExtra(KEY_DRAMA_INSERT_CUSTOM_VIEW, binding.itemBtnInsertCustomView.isChecked)
                // The script and ICP margins are required in the same way: "12" gives 12, while ""
                // or "1.5" returns before startActivity.
                val scriptMargin = binding.itemEtScriptMargin.text.toString().toIntOrNull() ?: return@requestDrama
                intent.putExtra(KEY_DRAMA_SCRIPT_TOP_MARGIN, scriptMargin)
                val icpMargin = binding.itemEtIcpMargin.text.toString().toIntOrNull() ?: return@requestDrama
                intent.putExtra(KEY_DRAMA_ICP_BOTTOM_MARGIN, icpMargin)
                // Only the top offset turns empty text into 0. The other numeric fields need a
                // number, so "" here yields 0 but "" in the bottom offset field keeps the screen
                // closed.
                val topOffset = binding.itemEtTopInfoOffset.text.toString().run {
                    if (isEmpty()) {
                        0
                    } else {
                        toIntOrNull() ?: return@requestDrama
                    }
                }
                intent.putExtra(
                    KEY_DRAMA_TOP_OFFSET,
                    topOffset
                )
                intent.putExtra(
                    KEY_DRAMA_BOTTOM_OFFSET,
                    binding.itemEtBottomInfoOffset.text.toString().toIntOrNull() ?: return@requestDrama
                )
                // Reached only when all seven numeric parses succeed. When any of them fails, the
                // user sees the success toast but gets no further message.
                startActivity(intent)
            }
        }
    }

    /**
     * Wraps the SDK request for one id and calls callback at most once, with the first drama
     * returned. An error or an empty result never reaches the callback.
     */
    private fun requestDrama(id: Long, callback: (DJXDrama) -> Unit) {
        DJXSdk.service().requestDrama(listOf(id),
                object : IDJXService.IDJXCallback<List<DJXDrama>?> {
                    override fun onSuccess(
                        dataList: List<DJXDrama>?,
                        others: DJXOthers?
                    ) {
                        // This toast appears even when dataList is null or empty, and in that case
                        // the chain below calls nothing.
                        Toast.makeText(this@DramaDetailConfigActivity, "请求成功", Toast.LENGTH_SHORT)
                            .show()
                        dataList?.takeIf { it.isNotEmpty() }?.first()?.let {
                            DemoLog.d(TAG, "request success, $it")
                            // Changes the returned drama in place before the callback sees it. "3"
                            // gives index 3, while empty or non-numeric text falls back to 1.
                            it.index =
                                binding.itemEtDramaIndex.text.toString().toIntOrNull() ?: 1
                            callback(it)
                        }
                    }

                    // Shows a failure toast and logs the error; the callback is not called, so
                    // nothing opens.
                    override fun onError(error: DJXError) {
                        Toast.makeText(this@DramaDetailConfigActivity, "请求失败", Toast.LENGTH_SHORT)
                            .show()
                        DemoLog.d(TAG, "request failed, code = $error")
                    }
                })
    }
}
