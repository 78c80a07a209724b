/*
 * Records an audio device change, error or volume event for the cycle reporter as a numeric type
 * plus a one-entry JSON string, with nested interfaces holding type codes and device name strings.
 */
package com.netease.lava.nertc.reporter.device;

import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioDeviceEvent extends AbsEvent {

    private int eventType;
    private String value;

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

    public AudioDeviceEvent(int eventType, String eventStr, String name) {
        this.eventType = eventType;
        // With eventStr "InputDeviceChange" and name "BuiltInMic", value becomes
        // {"InputDeviceChange":"BuiltInMic"}; if building it throws, value stays null and
        // JSONObject.put then leaves the value key out of the report.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(eventStr, name);
            value = jsonObject.toString();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void extraJson(JSONObject content) throws JSONException {
        content.put("event_type", eventType);
        content.put("value", value);
    }


    public interface EventType {

        int INPUT = 0;
        int OUTPUT = 1;
        int ERROR = 4;
        int VOLUME = 5;
    }

    public interface DeviceChangeType {

        String inputDevice = "InputDeviceChange";
        String outputDevice = "OutputDeviceChange";
        String systemVolume = "SystemVolumeChange";
    }

    public interface InputDevice {

        String MICROPHONE = "BuiltInMic";
        String WIRED_HEADSET = "HeadsetMic";
        /**
         * BLUETOOTH holds the same string here as in OutputDevice.
         */
        String BLUETOOTH = "BluetoothHFP";
        String EXTERNAL = "NERtcExternalAudioSource";
    }

    public interface OutputDevice {

        String SPEAKERPHONE = "BuiltInSpeaker";
        String EARPHONE = "BuiltInReceiver";
        String WIRED_HEADSET = "Headphones";
        String BLUETOOTH = "BluetoothHFP";
        String EXTERNAL = "NERtcExternalAudioRender";
    }
}
