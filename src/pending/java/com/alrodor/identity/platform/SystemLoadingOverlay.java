package com.alrodor.identity.platform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrodor.identity.platform.utils.CustomConfigUtil;

/**
 * 系统加载覆盖视图
 *
 * <p>这是一个自定义的 LinearLayout，用于显示系统加载提示信息。
 */
public class SystemLoadingOverlay extends LinearLayout {

    /**
     * 创建一个新的 {@code SystemLoadingOverlay} 实例。
     *
     * <p>通过 {@link LayoutInflater} 读取 {@code system_loading_overlay} 并将其
     * 扩充到此视图下，以提供带有加载消息文本的嵌套 {@link TextView}。
     *
     * @param context 扩充视图树所需的上下文。
     * @param attrs   来自 XML 的属性集。
     */
    public SystemLoadingOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout, so frame is this view and the lookup
        // searches its children.
        View frame = inflater.inflate(R.layout.system_loading_overlay, this);
        // 应用自定义的加载文字颜色
        TextView tv = frame.findViewById(R.id.system_loading_frame_tv);
        // The color comes from the common custom config, with identity_ocr_text_color_comm passed
        // in.
        tv.setTextColor(CustomConfigUtil.commonConfig.getLoadingMessageColor(R.color.identity_ocr_text_color_comm));
    }
}
