/*
 * Collects settings for a drama feed screen and passes them to DrawDramaActivity.start. Switch
 * listeners and a bottom dialog write their choices into the activity's fields as the user changes
 * them. Three numeric inputs are read only when btnEnterMixed is clicked. All values are then
 * handed over in a single start call.
 */
package com.bytedance.djxdemo.drama

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.djxdemo.R
import com.bytedance.djxdemo.databinding.DrawDramaConfigActivityBinding

class DrawDramaConfigActivity : AppCompatActivity() {

    private lateinit var binding: DrawDramaConfigActivityBinding
    /**
     * Resolved on first access, which happens only inside the dialog's click handlers, after
     * setContentView has attached the layout holding this id.
     */
    private val mChannelTv by lazy { findViewById<TextView>(R.id.item_btn_tv_channel_text) }
    /**
     * Starts at 2, the same value the tv_all_with_theater option sets, so the default matches that
     * choice; the dialog switches it between 2 and 1.
     */
    private var drawChannelType = 2
    /**
     * Never changed in this activity; it is always passed to DrawDramaActivity.start as 1.
     */
    private var drawContentType = 1
    private var isHideLike = false
    private var isHideFavor = false
    private var isHideInfo = false
    private var isHideEnter = false
    private var isCustomDetail = false
    private var isInsertCustomView = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrawDramaConfigActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.itemBtnChannel.setOnClickListener {
            showBottomDialog()
        }

        // Each switch listener only records its checked state; the values are read when
        // btnEnterMixed is clicked.
        binding.itemBtnHideLikeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            isHideLike = isChecked
        }

        binding.itemBtnHideFavorSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            isHideFavor = isChecked
        }

        binding.itemBtnInfoSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            isHideInfo = isChecked
        }

        binding.itemBtnEnterSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            isHideEnter = isChecked
        }

        binding.itemBtnSpecificSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            isCustomDetail = isChecked
        }

        binding.itemBtnInsertCustomView.setOnCheckedChangeListener { buttonView, isChecked ->
            isInsertCustomView = isChecked
        }

        binding.btnEnterMixed.setOnClickListener {
            // Each input is parsed with toInt, and empty or non-numeric text throws so the catch
            // keeps the default: "" or "1.5" leaves dramaFreeSeconds at 1, while "30" makes it 30.
            var dramaFreeSeconds = 1
            try {
                dramaFreeSeconds = findViewById<EditText>(R.id.et_drama_free).text.toString().toInt()
            } catch (_: Exception) {
            }
            var dramaDetailFreeSeconds = -1
            try {
                dramaDetailFreeSeconds = findViewById<EditText>(R.id.et_drama_detail_free).text.toString().toInt()
            } catch (_: Exception) {
            }
            var dramaTopId = -1
            try {
                dramaTopId = findViewById<EditText>(R.id.et_drama_top_id).text.toString().toInt()
            } catch (_: Exception) {
            }
            DrawDramaActivity.start(
                this,
                drawChannelType,
                drawContentType,
                isCustomDetail,
                isHideLike,
                isHideFavor,
                isHideInfo,
                isHideEnter,
                isInsertCustomView,
                dramaFreeSeconds,
                dramaDetailFreeSeconds,
                dramaTopId
            )
        }
    }

    /**
     * Builds a new dialog on every call, aligned to the bottom and as wide as the screen; picking
     * an option dismisses it and updates both drawChannelType and the label.
     */
    private fun showBottomDialog() {
        // 先开启一个Dialog
        val dialog = Dialog(this, R.style.media_BottomDialog)
        // 引入布局
        val view: View = View.inflate(
            this,
            R.layout.drama_draw_dialog_bottom,
            null
        )
        dialog.setContentView(view)
        // 获得窗口
        val window: Window = dialog.window!!
        //  内容对齐底部布局
        window.setGravity(Gravity.BOTTOM)
        //  宽度撑满全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 立即显示
        dialog.show()
        // Looked up on the dialog rather than the activity, because these ids live in the inflated
        // dialog layout.
        dialog.findViewById<View>(R.id.tv_all_with_theater).setOnClickListener {
            dialog.dismiss()
            drawChannelType = 2
            mChannelTv.text = "推荐+剧场"
        }
        dialog.findViewById<View>(R.id.tv_recommend).setOnClickListener {
            dialog.dismiss()
            drawChannelType = 1
            mChannelTv.text = "推荐"
        }
    }
}
