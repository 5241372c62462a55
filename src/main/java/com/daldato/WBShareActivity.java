package com.daldato;

import com.umeng.socialize.media.WBShareCallBackActivity;

//微博分享回调处理Activity，继承WBShareCallBackActivity
public class WBShareActivity extends WBShareCallBackActivity {
}
