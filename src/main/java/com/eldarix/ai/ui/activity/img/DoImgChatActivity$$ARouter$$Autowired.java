/*
 * Copies the launch intent's extras into fields of DoImgChatActivity when ARouter injects it. Each
 * extra is read by its key name, and the activity's own fields receive the values.
 */
package com.eldarix.ai.ui.activity.img;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldarix.ai.bean.TaskBean;
import com.eldarix.ai.net.req.AiImgByStabilityReq;

public class DoImgChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DoImgChatActivity substitute = (DoImgChatActivity)target;
    // If the intent has no "id" extra, the field keeps whatever value it already held.
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
    // This is null when the extra is absent. The cast throws if another Serializable type was
    // stored under this key.
    substitute.taskBean = (TaskBean) substitute.getIntent().getSerializableExtra("taskBean");
    substitute.artStyle = (AiImgByStabilityReq.ArtStyle) substitute.getIntent().getSerializableExtra("artStyle");
  }
}
