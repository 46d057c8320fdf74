/*
 * Central table of ARouter route paths, plus static helpers that open screens. Each helper builds
 * the route for one path, attaches any extras under fixed keys and calls navigation(). Most
 * helpers first ask ClickUtils.isFastDoubleClick and do nothing when it reports a rapid repeat
 * tap, so a double tap opens only one screen; goMain and goWeb skip that check. Target screens
 * must read extras with the same key names and types used here.
 */
package com.eldarix.ai.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldarix.ai.bean.AiRealisticImageParam;
import com.eldarix.ai.bean.TaskBean;
import com.eldarix.ai.net.req.AiImgByStabilityReq;

public class JumpUtils {

    /**
     * Route paths passed to ARouter's build(); each must match the path registered on its target
     * screen, or navigation finds no destination.
     */
    public static final String MAIN = "/act/main";
    public static final String LOGIN = "/act/login";
    public static final String PAY = "/act/pay";
    public static final String ABOUT = "/act/about";
    public static final String CHAT = "/act/chat";
    public static final String WEB = "/act/web";
    public static final String REGISTERED = "/act/registered";
    public static final String FORGET_PASS = "/act/forget/pass";
    public static final String DESTROY_USER = "/act/destroy/user";
    public static final String REPORT = "/act/report";

    public static final String TEXT = "/act/text";
    public static final String AI_ZHANBU = "/act/zhanpu";
    public static final String AI_TITLE = "/act/title";
    public static final String AI_NEWS = "/act/news";
    public static final String AI_REWRITE = "/act/rewrite";
    public static final String AI_DOUYIN = "/act/douyin";
    public static final String AI_PRODUCT = "/act/product";
    public static final String AI_RUNSE = "/act/runse";
    public static final String AI_ESSAY = "/act/essay";
    public static final String AI_IMG = "/act/img";
    public static final String AI_IMG_SHOW = "/act/imgshow";
    public static final String AI_REALISTIC_IMAGE = "/act/realistic/image";

    public static final String History = "/act/history";
    public static final String TEXT_RESULT = "/act/textresult";
    public static final String TEXT_STREAM = "/act/textStream";
    public static final String COMMEND = "/act/commend";

    public static final String WEB_3D = "/act/map/3d";
    public static final String MAP_SATELLITE = "/act/map/satellite";
    public static final String MORE_STREET = "/act/map/more/street";
    public static final String BAIDU_STREET = "/act/map/baidu/street";
    public static final String SEARCH_BAIDU_STREET = "/act/map/search/street";
    public static final String GOOGLE_STREET = "/act/map/google/street";
    public static final String GOOGLE_STREET_DETAIL = "/act/map/google/detail";
    public static final String NO_MAP_GOOGLE_STREET = "/act/nomap/google/street";

    /**
     * Integer codes for chat kinds, with distinct values 0 through 8; they are plain constants
     * with no link to any route in this class.
     */
    public static final int CHAT_TYPE_DEF = 0;
    public static final int CHAT_TYPE_CODE = 1;
    public static final int CHAT_TYPE_CHUSHI = 2;
    public static final int CHAT_TYPE_ZUOJIA = 3;
    public static final int CHAT_TYPE_QUESTION = 4;
    public static final int CHAT_TYPE_DOUYIN = 5;
    public static final int CHAT_TYPE_TEST = 6;
    public static final int CHAT_TYPE_SONG = 7;
    public static final int CHAT_TYPE_BAIKE = 8;

    /**
     * Opens the main screen without the double-tap guard, so every call navigates.
     */
    public static void goMain() {
        ARouter.getInstance().build(MAIN).navigation();
    }

    public static void goLogin() {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(LOGIN).navigation();
        }
    }

    public static void goRegistered() {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(REGISTERED).navigation();
        }
    }

    /**
     * Opens the web screen with an int extra "type" and a boolean extra "isShowComfirm"; with no
     * double-tap guard, two quick calls can open it twice.
     */
    public static void goWeb(int type, boolean isShowComfirm) {
        ARouter.getInstance().build(WEB).withInt("type", type).withBoolean("isShowComfirm", isShowComfirm).navigation();
    }

    public static void goForgetPss() {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(FORGET_PASS).navigation();
        }
    }

    public static void goDestroyUser() {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(DESTROY_USER).navigation();
        }
    }

    public static void goPay() {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(PAY).navigation();
        }
    }

    public static void goAbout() {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(ABOUT).navigation();
        }
    }

    public static void goChat() {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(CHAT).navigation();
        }
    }

    /**
     * Opens chat for a task. The TaskBean goes as a Serializable under "taskBean" and "id" is sent
     * as an empty String, whereas goChat(long) sends "id" as a long, so the chat screen sees a
     * different extra type depending on which overload launched it.
     */
    public static void goChat(TaskBean taskBean) {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(CHAT).withString("id", "").withSerializable("taskBean", taskBean).navigation();
        }
    }

    /**
     * Opens chat for an existing conversation id, passed as a long extra under "id", with no task
     * bean.
     */
    public static void goChat(long id) {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(CHAT).withLong("id", id).navigation();
        }
    }

    public static void goHistory() {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(History).navigation();
        }
    }

    /**
     * Opens the text result screen carrying the finished text under "result" and an int under
     * "type".
     */
    public static void goTextResult(String result, int type) {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(TEXT_RESULT).withString("result", result).withInt("type", type).navigation();
        }
    }

    /**
     * Opens the streaming screen with only the question under "question"; no answer is passed in.
     */
    public static void goTextStreamResult(String question) {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(TEXT_STREAM).withString("question", question).navigation();
        }
    }

    public static void goReport() {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(REPORT).navigation();
        }
    }

    /**
     * Opens the image viewer with the int "position" and String "path" extras.
     */
    public static void goDoAiImgShow(int position, String path) {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(AI_IMG_SHOW).withInt("position", position).withString("path", path).navigation();
        }
    }


    /**
     * ArtStyle travels as a Serializable extra under "artStyle", so it must stay serializable for
     * the route to carry it.
     */
    public static void goDoAiImg(AiImgByStabilityReq.ArtStyle artStyle) {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(AI_IMG).withSerializable("artStyle", artStyle).navigation();
        }
    }

    /**
     * The whole parameter object is sent as a Serializable under "param".
     */
    public static void goAiRealisticImage(AiRealisticImageParam param) {
        if (!ClickUtils.isFastDoubleClick()) {
            ARouter.getInstance().build(AI_REALISTIC_IMAGE).withSerializable("param", param).navigation();
        }
    }
}
