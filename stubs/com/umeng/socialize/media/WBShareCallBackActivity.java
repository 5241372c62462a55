// Stand-in for the Umeng share SDK's WBShareCallBackActivity: the activity Weibo opens after a share.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
