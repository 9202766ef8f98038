/*
 * Handles clicks on the card guide screen's buttons. Action 0 picks a navigation target from the
 * activity's verifyType; for NFC the target comes from the nfcMode in IdentityCenter's NFC config.
 * Any other action closes the guide. When navigation does not happen, the click is logged and sent
 * to the activity's handler as message 1001 with a module-missing code. When it succeeds, the
 * click is logged and passed to onStartResult. Every click, whatever its action, is then reported
 * to SensorsDataAutoTrackHelper.
 */
package com.alrodor.identity.platform;

import android.os.Message;
import android.view.View;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.model.NfcConfigRes;
import com.alrodor.identity.platform.utils.NavigationUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 卡片引导页按钮点击监听器
 *
 * 处理卡片引导页中开始按钮与关闭按钮的点击事件。
 */
public final class GuideButtonClickListener implements View.OnClickListener {

    // 点击动作类型
    public final int action;

    // 关联的卡片引导页面实例
    public final CardGuideActivity activity;

    // 开始按钮 - 启动卡片验证流程，其他动作类型均关闭页面
    private static final int ACTION_START = 0x00;

    /**
     * 构造函数
     *
     * @param activity 卡片引导页面实例
     * @param action   点击动作类型（ACTION_START 为开始，其他为关闭）
     */
    public GuideButtonClickListener(CardGuideActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * 按钮点击事件处理方法
     *
     * 根据点击动作类型执行相应的业务逻辑：
     * - ACTION_START: 启动验证流程，检查模块可用性并导航到相应页面
     * - 其他: 关闭引导页面
     *
     * @param v 被点击的视图
     */
    @Override
    public final void onClick(View v) {
        // Only ACTION_START (0) starts navigation; for example, an action of 1 or -1 falls to
        // default and closes the guide.
        switch (action) {
            // 开始按钮点击处理
            case ACTION_START:
                // 验证结果代码
                String resultCode = "CODE_CLIENT_OCR_MODULE_NOT_EXIST";
                // 页面跳转结果
                boolean navigateResult = false;

                // 根据验证类型执行相应的页面跳转
                switch (activity.verifyType) {
                    case OCR:
                        navigateResult = NavigationUtils.navigateToOcr(activity, false);
                        resultCode = "CODE_CLIENT_OCR_MODULE_NOT_EXIST";
                        break;
                    case FACE:
                        navigateResult = NavigationUtils.navigateToFace(activity);
                        resultCode = "CODE_CLIENT_FACE_MODULE_NOT_EXIST";
                        break;
                    case NFC:
                        // NFC验证模式，根据NFC配置选择跳转方式
                        NfcConfigRes nfcConfig = IdentityCenter.getInstance().nfcConfig;
                        resultCode = "CODE_CLIENT_NFC_MODULE_NOT_EXIST";

                        // A missing config or a null mode skips all navigation, so navigateResult
                        // stays false and the NFC module-missing code is reported below.
                        if (nfcConfig != null && nfcConfig.getNfcMode() != null) {
                            String nfcMode = nfcConfig.getNfcMode();
                            // Mode "0" opens NFC reading directly, "1" opens OCR, and "2" opens
                            // NFC with the document number and the birth and expiry dates taken
                            // from the config.
                            if ("0".equals(nfcMode)) {
                                navigateResult = NavigationUtils.navigateToNfc(activity);
                            } else if ("1".equals(nfcMode)) {
                                navigateResult = NavigationUtils.navigateToOcr(activity, false);
                            } else if ("2".equals(nfcMode)) {
                                navigateResult = NavigationUtils.navigateToNfcWithDocument(activity,
                                        nfcConfig.getDocumentNumber(),
                                        nfcConfig.getDateOfBirth(),
                                        nfcConfig.getDateOfExpiry()
                                );
                            } else {
                                // An unrecognised mode is logged under navigatePage with its raw
                                // value; navigateResult stays false, so the error path below still
                                // runs.
                                RecordService.getInstance().recordEvent(
                                        RecordLevel.LOG_ERROR,
                                        "navigatePage",
                                        "nfcMode", nfcMode
                                );
                            }
                        }
                        break;
                    // EKYC starts with OCR and keeps the initial OCR module-missing code as its
                    // failure code, because this case assigns none.
                    case EKYC:
                        // EKYC验证模式
                        navigateResult = NavigationUtils.navigateToOcr(activity, false);
                        break;
                    default:
                        // An unhandled verifyType never navigates, so it reaches the error path
                        // with an empty result code.
                        resultCode = "";
                        break;
                }

                // The value logged as productCode is read from IdentityCenter's language field.
                String productCode = IdentityCenter.getInstance().language;
                if (navigateResult == false) {
                    // 模块不存在，发送错误消息
                    RecordService.getInstance().recordEvent(
                            RecordLevel.LOG_ERROR,
                            "GUIDE_START_INIT",
                            "action", "initSDK",
                            "status", "error",
                            "productCode", productCode,
                            "errMsg", "CODE_CLIENT_MODULE_NOT_EXIST"
                    );

                    // The failure goes to the activity through its handler as what 1001, with the
                    // result code as obj; for example, a FACE start that cannot navigate sends
                    // CODE_CLIENT_FACE_MODULE_NOT_EXIST.
                    Message errMessage = Message.obtain();
                    errMessage.what = 1001;
                    errMessage.obj = resultCode;
                    activity.handler.sendMessage(errMessage);
                } else {
                    // 记录页面跳转成功
                    RecordService.getInstance().recordEvent(
                            RecordLevel.LOG_INFO,
                            "GUIDE_START_INIT",
                            "action", "initSDK",
                            "status", "success",
                            "productCode", productCode
                    );

                    // Success is reported to the activity with the fixed string "success".
                    activity.onStartResult("success");
                }
                break;

            // 关闭按钮点击处理
            default:
                activity.closeGuide();
                break;
        }
        // This runs after both branches, so close clicks are tracked as well as start clicks.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
