/*
 * Shows a full-screen dialog that hosts a web page and turns certain link clicks into in-game
 * reward redemptions. The constructor checks connectivity once. Online, it loads the URL into a
 * JavaScript-enabled WebView with a spinner and a bottom bar; offline, it shows a message with the
 * same bar. QMWebViewClient intercepts navigation: links starting with "exchange" are parsed for a
 * key after their eleventh character and open a confirm or code-entry prompt, and any other link
 * is loaded into the same WebView. Each exchange_ method shows a spinner, posts the IMSI, channel
 * ID and an id from a background thread, then moves back to the main looper to close the spinner
 * and either grant items through IAPJni or show a toast.
 */
package com.mireto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.hgqn.braveofinvincibleseer.mi.R;

import java.util.HashMap;

import org.cocos2dx.cpp.IAPJni;
import org.cocos2dx.cpp.TelephoneUtils;
import org.json.JSONObject;

/**
 * The constructor's Context must be an Activity, because it is cast and kept in activity for the
 * channel lookups the exchange threads make.
 */
public class WebViewDialog extends Dialog {
    private String mUrl;
    /**
     * Created only on the online branch of the constructor; the QMWebViewClient callbacks hide it
     * when a load starts and again when it finishes.
     */
    private ProgressBar mProgressBar;
    /**
     * Static, so it holds the WebView built by the most recent online instance. The offline branch
     * does not assign it, which is why onKeyDown checks it for null before use.
     */
    static WebView mWebView = null;

    /**
     * Builds the whole view tree up front. The bottom bar is added last in both branches, so it
     * draws above everything else in the RelativeLayout.
     */
    public WebViewDialog(Context context, String url) {// 构造函数
        super(context);
        // Throws ClassCastException for a non-Activity context. The stored Activity is later
        // passed to TelephoneUtils.getChannelID from the worker threads.
        activity = (Activity) context;
        // requestWindowFeature has to run before setContentView, so it comes ahead of any layout
        // work.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mUrl = url;
        RelativeLayout rootlayout = new RelativeLayout(getContext());
        // Connectivity is checked only here. If the device comes online later, this instance keeps
        // the offline layout.
        if (TelephoneUtils.isOnline(getContext())) {
            mWebView = new WebView(getContext());
            // With this client, every link the page opens goes through shouldOverrideUrlLoading,
            // which is where the exchange links are caught.
            mWebView.setWebViewClient(new QMWebViewClient());
            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.setVerticalScrollBarEnabled(false);
            WebSettings webSettings = mWebView.getSettings();
            // Lets the hosted page's scripts run. Exchange requests still reach the app only
            // through link navigation, because no JavaScript interface is registered.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
            mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
            mProgressBar.setVisibility(View.VISIBLE);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mProgressBar.setLayoutParams(params);

            // RelativeLayout draws children in the order they are added: the full-size WebView
            // first, then the spinner centered over it, then the tool bar pinned to the bottom.
            rootlayout.addView(mWebView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            rootlayout.addView(mProgressBar);
            rootlayout.addView(getBottomToolsBar());
            setContentView(rootlayout);
            // The load starts only after the content view is set and mProgressBar exists, so the
            // client callbacks always find the spinner created.
            mWebView.loadUrl(mUrl);
        } else {
            // Offline branch: no WebView or spinner is created, so mProgressBar stays null on this
            // instance.
            TextView textView = new TextView(getContext());
            textView.setText("连接失败,请检查网络或返回重试");
            LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            p.addRule(RelativeLayout.CENTER_IN_PARENT);
            rootlayout.addView(textView, p);
            rootlayout.setBackgroundColor(Color.WHITE);
            rootlayout.addView(getBottomToolsBar());
            setContentView(rootlayout);

        }
        // This runs after setContentView so the dialog window fills the screen instead of wrapping
        // its content.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Back first steps through the WebView history. When there is no history, or the key is
     * anything else, the dialog is dismissed. Returning true consumes every key, so none reaches
     * the default Dialog handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            dismiss();
        }
        return true;
    }

    /**
     * Returns a bar of fixed height pinned to its parent's bottom, holding an exit button and a
     * centered label. Its params use ALIGN_PARENT_BOTTOM, so it only takes effect inside a
     * RelativeLayout.
     */
    private View getBottomToolsBar() {
        RelativeLayout bottomlayout = new RelativeLayout(getContext());
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.DipToPixels(getContext(), 44));
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomlayout.setBackgroundResource(R.drawable.lcwx_banner);
        bottomlayout.setLayoutParams(p);

        LinearLayout toolsLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams toolslayoutp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        toolsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The horizontal LinearLayout fills the whole bar and holds only the exit button.
        bottomlayout.addView(toolsLayout, toolslayoutp);

        LinearLayout.LayoutParams pr;
        ImageButton exitButton = new ImageButton(getContext());
        exitButton.setBackgroundResource(android.R.color.transparent);
        exitButton.setImageResource(R.drawable.lcwx_exit);
        pr = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 on the only weighted child gives the button all the row's remaining width,
        // which widens its touch area.
        pr.weight = 1;
        toolsLayout.addView(exitButton, pr);
        TextView exitLabel = new TextView(getContext());
        exitLabel.setText("返回");
        exitLabel.setTextColor(Color.BLACK);
        LayoutParams labelp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The label is added to the outer RelativeLayout, not the LinearLayout, so it centers on
        // the whole bar and does not depend on the button.
        bottomlayout.addView(exitLabel, labelp);
        // Both this button and the back key end in dismiss; neither one stops an exchange request
        // that is already in flight.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewDialog.this.dismiss();

            }
        });
        // Shows the pressed image on down and restores the normal image on up. Returning false
        // leaves the event unconsumed, so the click listener above still fires.
        exitButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageButton b = (ImageButton) v;
                if (b.isEnabled()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        b.setImageResource(R.drawable.lcwx_exit_on);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        b.setImageResource(R.drawable.lcwx_exit);
                    }
                }
                return false;
            }
        });
        return bottomlayout;
    }

    /**
     * Redeems against the eggs endpoint with the key sent as aid. The body is compared as a plain
     * string: "3" to "6" each grant a fixed bundle through IAPJni.sendDuihuanPackage, show a toast
     * and an alert, and close this dialog. "0", any other value, and null all leave the dialog
     * open with only a toast.
     */
    public void exchange_zajindan(final String key) {
        final ProgressDialog loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("处理中...");
        // Only outside taps are blocked. The back key can still cancel the spinner, and the
        // request keeps running when it does.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // Network I/O stays off the main thread. The anonymous Thread holds url and res as its own
        // fields.
        new Thread() {
            final String url = "http://app.activity-server.example:9448/yzwdAct/eggs/isExchange.php";
            String res = null;

            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("aid", key);
                    params.put("ProID", "26");
                    params.put("imsi", TelephoneUtils.getIMSI(getContext()));
                    // The channel ID is read with the stored Activity and the key "channelId".
                    params.put("ChannelID", TelephoneUtils.getChannelID(activity, "channelId"));
                    // Any exception leaves res null, and null falls through to the generic retry
                    // toast below.
                    res = ApiClient.http_post(url, params, null);
                } catch (Exception e) {
                }
                // Copied to a final local so the main-thread Runnable can capture it.
                final String result = res;
                // Toasts and dialogs must be created on the main thread, so the result handling is
                // posted to a Handler on the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        loadingDialog.dismiss();
                        // equals is called on the literal, so a null result is a mismatch rather
                        // than a NullPointerException. Example: a body of "3" calls
                        // sendDuihuanPackage with (1, 5000), then (2, 30), then (6, 1), before the
                        // messages appear.
                        if ("3".equals(result)) {
                            IAPJni.sendDuihuanPackage(1, 5000);
                            IAPJni.sendDuihuanPackage(2, 30);
                            IAPJni.sendDuihuanPackage(6, 1);
                            Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(getContext()).setMessage("您成功兑换了赛尔豆X5000，钻石X30，高级经验券X1").show();
                            // The alert is a separate dialog, so it stays on screen after this
                            // dialog is dismissed.
                            WebViewDialog.this.dismiss();
                        } else if ("4".equals(result)) {
                            IAPJni.sendDuihuanPackage(1, 5000);
                            IAPJni.sendDuihuanPackage(2, 20);
                            IAPJni.sendDuihuanPackage(5, 1);
                            Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(getContext()).setMessage("您成功兑换了赛尔豆X5000，钻石X20，中级经验券X1)")
                                    .show();
                            WebViewDialog.this.dismiss();
                        } else if ("5".equals(result)) {
                            IAPJni.sendDuihuanPackage(1, 4000);
                            IAPJni.sendDuihuanPackage(2, 10);
                            IAPJni.sendDuihuanPackage(4, 1);
                            Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(getContext()).setMessage("您成功兑换了赛尔豆X4000，钻石X10，初级经验券X1").show();
                            WebViewDialog.this.dismiss();
                        } else if ("6".equals(result)) {
                            IAPJni.sendDuihuanPackage(1, 4000);
                            IAPJni.sendDuihuanPackage(2, 10);
                            Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(getContext()).setMessage("您成功兑换了赛尔豆X4000，钻石X10").show();
                            WebViewDialog.this.dismiss();
                        } else if ("0".equals(result)) {
                            // A "0" reply keeps the dialog open and shows the no-prize message
                            // rather than the retry message.
                            Toast.makeText(getContext(), "兑换失败,暂无奖品可以兑换", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        }.start();

    }

    /**
     * Redeems a typed award code. Unlike the other exchanges, the reply is parsed as JSON. The
     * whole request and parse sit in one try, so any failure posts the generic retry toast.
     */
    public void exchange_duihuan(final String awardCode) {
        final ProgressDialog loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("处理中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        new Thread() {
            String res = null;

            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    String imsi = TelephoneUtils.getIMSI(getContext());
                    String channelID = TelephoneUtils.getChannelID(activity, "channelId");

                    params.put("imsi", imsi);
                    params.put("ProID", "26");
                    params.put("ChannelID", channelID);
                    params.put("awardCode", awardCode);
                    res = ApiClient.http_post("http://app.activity-server.example:9448/yzwdAct/Exchange/isExchange.php", params,
                            null);
                    Log.i("保卫家园活动", "res = " + res);
                    // -99 is kept when the body is null or empty, and the switch sends it to the
                    // default retry branch. optInt returns 0 for a missing key, so a JSON reply
                    // with no status is read as an already-used code.
                    int status = -99;
                    int type = 0;
                    int number = 0;
                    String note = "";
                    if (res != null && !"".equals(res)) {
                        JSONObject jsonObj = new JSONObject(res);
                        status = jsonObj.optInt("status");
                        type = jsonObj.optInt("type");
                        number = jsonObj.optInt("number");
                        note = jsonObj.optString("note");
                    }
                    // type and number are parsed and logged but do not change the outcome below.
                    Log.i("qtr", "status = " + status + "\n" + "type = " + type + "\n" + "number = " + number + "\n"
                            + "note = " + note);
                    final int fStatus = status;
                    final String fNote = note;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            loadingDialog.dismiss();
                            // Status 1 grants a fixed bundle; 0 and -1 show their own messages; 2
                            // shows nothing; any other value shows the retry toast. In every case
                            // the dialog stays open.
                            switch (fStatus) {
                                case 0:
                                    Toast.makeText(getContext(), "该兑换码已使用", Toast.LENGTH_SHORT).show();
                                    break;
                                case 1:// 兑换成功
                                    IAPJni.sendDuihuanPackage(1, 5000);
                                    IAPJni.sendDuihuanPackage(2, 10);
                                    IAPJni.sendDuihuanPackage(4, 2);
                                    Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                                    break;
                                case -1:
                                    Toast.makeText(getContext(), "抱歉，无效兑换码", Toast.LENGTH_SHORT).show();
                                    break;
                                case 2:
                                    break;
                                default:
                                    Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                            // optString returns an empty string for a missing note, so fNote is
                            // never null here. The note is shown only on success, and a note of
                            // only whitespace is skipped after trim.
                            if (fStatus == 1 && !"".equals(fNote.trim())) {
                                new AlertDialog.Builder(getContext()).setMessage(fNote.trim()).create().show();
                            }
                        }
                    });
                } catch (Exception e) {
                    // This catch also covers JSONException from a malformed body, so that body
                    // ends in the same toast as a network failure.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            loadingDialog.dismiss();
                            Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();

    }

    /**
     * Follows the same flow as exchange_zajindan against the award endpoint. It handles the same
     * "3" to "6" bundles, plus "7", "8" and "9", which show a toast and an alert and close the
     * dialog without any IAPJni call.
     */
    public void exchange_zhuanpan(final String key) {
        final ProgressDialog loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("处理中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        new Thread() {
            String res = null;

            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("aid", key);
                    params.put("ProID", "26");
                    params.put("imsi", TelephoneUtils.getIMSI(getContext()));
                    params.put("ChannelID", TelephoneUtils.getChannelID(activity, "channelId"));
                    res = ApiClient.http_post("http://app.activity-server.example:9448/yzwdAct/award/isExchange.php", params,
                            null);
                } catch (Exception e) {
                }
                // Same null-on-failure path as in exchange_zajindan: an empty catch leaves res
                // null, and null reaches the final retry branch.
                final String result = res;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        loadingDialog.dismiss();
                        if ("3".equals(result)) {
                            IAPJni.sendDuihuanPackage(1, 5000);
                            IAPJni.sendDuihuanPackage(2, 30);
                            IAPJni.sendDuihuanPackage(6, 1);
                            Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(getContext()).setMessage("您成功兑换了赛尔豆X5000，钻石X30，高级经验券X1").show();
                            WebViewDialog.this.dismiss();
                        } else if ("4".equals(result)) {
                            IAPJni.sendDuihuanPackage(1, 5000);
                            IAPJni.sendDuihuanPackage(2, 20);
                            IAPJni.sendDuihuanPackage(5, 1);
                            Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(getContext()).setMessage("您成功兑换了赛尔豆X5000，钻石X20，中级经验券X1").show();
                            WebViewDialog.this.dismiss();
                        } else if ("5".equals(result)) {
                            IAPJni.sendDuihuanPackage(1, 4000);
                            IAPJni.sendDuihuanPackage(2, 10);
                            IAPJni.sendDuihuanPackage(4, 1);
                            Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(getContext()).setMessage("您成功兑换了赛尔豆X4000，钻石X10，初级经验券X1").show();
                            WebViewDialog.this.dismiss();
                        } else if ("6".equals(result)) {
                            IAPJni.sendDuihuanPackage(1, 4000);
                            IAPJni.sendDuihuanPackage(2, 10);
                            Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(getContext()).setMessage("您成功兑换了赛尔豆X4000，钻石X10").show();
                            WebViewDialog.this.dismiss();
                        } else if ("7".equals(result)) {
                            // 兑换护盾
                            Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(getContext()).setMessage("您成功兑换了护盾*3").show();
                            WebViewDialog.this.dismiss();
                        } else if ("8".equals(result)) {
                            // 兑换必杀
                            Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(getContext()).setMessage("您成功兑换了必杀×3").show();
                            WebViewDialog.this.dismiss();
                        } else if ("9".equals(result)) {
                            Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(getContext()).setMessage("您成功兑换了必杀×3").show();
                            WebViewDialog.this.dismiss();
                        } else if ("0".equals(result)) {
                            Toast.makeText(getContext(), "兑换失败,暂无奖品可以兑换", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        }.start();
    }

    /**
     * Tracks page loading and intercepts links. It reads mProgressBar, which is set only on the
     * constructor's online branch, the same branch that attaches this client.
     */
    private class QMWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The spinner is hidden as soon as any load starts. bringToFront moves it to the end
            // of its parent's child order.
            mProgressBar.setVisibility(View.INVISIBLE);
            mProgressBar.bringToFront();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On a load error, the whole content view is replaced by a white page with a centered
            // message. This replacement layout has no bottom bar.
            RelativeLayout rootlayout = new RelativeLayout(getContext());
            TextView textView = new TextView(getContext());
            textView.setText("***连接失败,请检查网络或返回重试***");
            LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            p.addRule(RelativeLayout.CENTER_IN_PARENT);
            rootlayout.addView(textView, p);
            rootlayout.setBackgroundColor(Color.WHITE);
            setContentView(rootlayout);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("exchange")) {
                if (url.length() > 11) {
                    // Final so the button listeners below can capture it.
                    final String key = url.substring(11);
                    if ("1".equals(key)) {// 砸金蛋
                        Dialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("温馨提示")
                                .setMessage("确认兑换奖品？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The literal key "1" is what exchange_zajindan sends as
                                        // aid.
                                        exchange_zajindan(key);
                                    }
                                }).setNegativeButton("取消", null).create();
                        alertDialog.show();

                    } else if ("2".equals(key)) {// 兑换码兑换
                        // A new EditText is created for each click. The listener captures it and
                        // reads its text only when the positive button is pressed.
                        final EditText edit = new EditText(getContext());
                        Dialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("兑换码兑换").setView(edit)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Concatenating with "" turns the Editable into a String.
                                        // No trimming is done, so a code of only spaces passes the
                                        // empty check and is sent as typed.
                                        String awardCode = "" + edit.getText();
                                        if (awardCode.equals("")) {
                                            Toast.makeText(getContext(), "兑奖码不能为空", Toast.LENGTH_SHORT).show();
                                        } else {
                                            exchange_duihuan(awardCode);
                                        }
                                    }
                                }).setNegativeButton("取消", null).create();
                        alertDialog.show();

                    } else if ("4".equals(key)) {// 转盘
                        Dialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("温馨提示")
                                .setMessage("确认兑换奖品？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Runs only after the user confirms; the key "4" is sent
                                        // as aid to the award endpoint.
                                        exchange_zhuanpan(key);
                                    }
                                }).setNegativeButton("取消", null).create();
                        alertDialog.show();

                    }
                }
            } else {
                // Other URLs load in this same WebView. Returning true tells the WebView the
                // navigation has already been handled, for both branches.
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Shows a long toast each time it runs. Like the three runnables below it, it creates a Toast,
     * so it has to run on the main thread, for example through a Handler on the main looper.
     */
    final Runnable mnewtoast = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(getContext(), "使用三分钟即可获得积分", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Shows a long toast when run, under the same main-thread requirement as mnewtoast.
     */
    final Runnable mMakeNotice = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(getContext(), "应用已经开始下载", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Shows a long toast when run; it has no state of its own, so it can be posted repeatedly.
     */
    final Runnable mDuplicateDownload = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(getContext(), "该应用已经在下载中，不需重复下载", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Shows a short toast when run, unlike the other three, which use LENGTH_LONG.
     */
    final Runnable mInstalledApp = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(getContext(), "该应用已经安装过", Toast.LENGTH_SHORT).show();
        }
    };
    private int[] zhuanpanNums;
    private int[] zhuanpanTypes;
    private String urp = "";
    /**
     * Assigned in the constructor from its Context. The exchange worker threads read it when
     * looking up the channel ID.
     */
    private Activity activity;
}
