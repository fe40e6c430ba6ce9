/*
 * Handles incoming RongIM messages whose content is a TextMessage. The JSON in the message's extra
 * field first drives a system notification and then, depending on which keys are present, an
 * EventBus post. A lowercase type of L001 with data yields a CarCurrentLocationDto whose GPS
 * coordinates go through Baidu's CoordinateConverter, and a capitalised Type key yields an
 * UpdateRemoteStepDto. Any exception is printed and swallowed, so processing stops at the step
 * that failed.
 */
package com.car.keshida.reciver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.car.keshida.R;
import com.car.keshida.activity.main.MainActivity;
import com.car.keshida.dto.CarCurrentLocationDto;
import com.car.keshida.dto.UpdateRemoteStepDto;
import com.car.keshida.util.DoubleValidates;
import com.library.utils.LogUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyReceiverMsgListener implements RongIMClient.OnReceiveMessageListener {
    private Context mContext;

    public MyReceiverMsgListener(Context context) {
        mContext = context;
    }

    @Override
    public boolean onReceived(Message message, int i) {
        if (message.getContent() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message.getContent();
            try {
                // A non-JSON extra throws here and jumps to the catch, so neither a notification
                // nor an event follows.
                JSONObject jsonObject = new JSONObject(textMessage.getExtra());
                //创建通知管理器
                NotificationManager manager = (NotificationManager)
                        mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                //创建builder
                NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
                //构建
                builder.setContentTitle("智卡在线");
                // getString throws when title is absent, which aborts before notify and before any
                // event is posted.
                builder.setContentText(jsonObject.getString("title"));
                builder.setDefaults(Notification.DEFAULT_ALL);
                builder.setAutoCancel(true);
                builder.setSmallIcon(R.mipmap.logo);
                //点击通知时打开主页
                Intent intent = new Intent(mContext, MainActivity.class);
                // A fixed request code and flags of 0 mean repeated notifications share one
                // pending intent that opens MainActivity.
                PendingIntent pit = PendingIntent.getActivity(mContext, 0x102, intent, 0);
                builder.setContentIntent(pit);
                //创建通知
                Notification notification = builder.build();
                //发送通知
                manager.notify(0x101, notification);

                // The lowercase type and the capitalised Type are separate keys; a payload
                // carrying both posts both events.
                if (!jsonObject.isNull("type")) {
                    String type = jsonObject.getString("type");
                    if (type.equals("L001")) {
                        if (!jsonObject.isNull("data")) {
                            String data = jsonObject.getString("data");
                            JSONObject dataJson = new JSONObject(data);
                            CoordinateConverter converter = new CoordinateConverter();
                            // Marks the incoming coordinates as raw GPS so that convert()
                            // translates them into Baidu's coordinates.
                            converter.from(CoordinateConverter.CoordType.GPS);

                            String lat = dataJson.getString("lat");
                            String lng = dataJson.getString("lng");

                            LogUtil.i("获取到的融云的消息：" + lat + ";" + lng);

                            CarCurrentLocationDto carDto = new CarCurrentLocationDto();

                            // A literal "0" in either coordinate posts both as "0" without
                            // conversion; for example lat "0" and lng "116.4" become "0" and "0".
                            if (lat.equals("0") || lng.equals("0")) {
                                carDto.setLatitude("0");
                                carDto.setLongitude("0");
                            } else if ((new DoubleValidates().checkValidate(lat)) && (new DoubleValidates().checkValidate(lng))) {
                                LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                                converter.coord(latLng);
                                LatLng desLatLng = converter.convert();
                                carDto.setLatitude(String.valueOf(desLatLng.latitude));
                                carDto.setLongitude(String.valueOf(desLatLng.longitude));
                            } else {
                                carDto.setLatitude("0");
                                carDto.setLongitude("0");
                            }

                            // Posted on the default bus whichever branch set the coordinates.
                            EventBus.getDefault().post(carDto);
                        }
                    }
                }
                if (!jsonObject.isNull("Type")) {
                    String type = jsonObject.getString("Type");
                    // If Type is present but Step is missing, getString throws and no step event
                    // is posted.
                    String step = jsonObject.getString("Step");

                    UpdateRemoteStepDto stepDto = new UpdateRemoteStepDto();
                    stepDto.Type = type;
                    stepDto.Step = step;
                    EventBus.getDefault().post(stepDto);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns true for every message, including non-text ones and ones whose handling failed.
        return true;
    }
}
