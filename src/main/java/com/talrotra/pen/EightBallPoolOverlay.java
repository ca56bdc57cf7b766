package com.talrotra.pen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import analytics.DelayedAction;
import analytics.HookManager;
import analytics.MessageReader;
import analytics.PacketSender;
import analytics.Pocket;
import analytics.PocketModeClickA;
import analytics.PocketModeClickB;
import analytics.PocketModeClickC;
import analytics.PromptCancelListener;
import analytics.SwitchListenerA;
import analytics.SwitchListenerB;
import analytics.SwitchListenerC;
import analytics.SwitchListenerD;
import analytics.Trajectory;
import analytics.Vector2;
import analytics.WorkerThread;

import java.util.ArrayList;

public class EightBallPoolOverlay extends OverlayService implements SocketServer.Listener {
    public Settings settings;
    public boolean bonusActive;
    public WorkerThread worker;
    public static final int DEFAULT_STATE = 0;
    public int stage;
    public void onClose(View v) {
        mainPanel.setVisibility(View.GONE);
        collapsedPanel.setVisibility(View.VISIBLE);
    }
    public HookManager hook;
    public static void applyToggleStyle(View btn, boolean active) {
        int bgColor = Color.parseColor(active ? "#AA00FF" : "#CCCCCC");
        int fgColor = Color.parseColor(active ? "#ffffff" : "#000000");

        btn.setBackgroundTintList(ColorStateList.valueOf(bgColor));
        TextView t = (TextView) ((ViewGroup) btn).getChildAt(1);
        t.setTextColor(fgColor);

        ImageView i = (ImageView) ((ViewGroup) btn).getChildAt(0);
        i.setImageTintList(ColorStateList.valueOf(fgColor));
    }

    public void openLineAdjustmentWindow(View v) {
        mainPanel.setVisibility(View.GONE);
        settingsPanel.setVisibility(View.VISIBLE);
    }

    public void closeLineAdjustmentWindow(View v) {
        mainPanel.setVisibility(View.VISIBLE);
        settingsPanel.setVisibility(View.GONE);
    }

    public static String groupDigits(String input) {
        StringBuilder sb = new StringBuilder();
        for (int i = input.length() - 1; i >= 0; i -= 3) {
            int start = Math.max(0, i - 2);
            String chunk = input.substring(start, i + 1);
            sb.insert(0, chunk);
            if (start > 0) sb.insert(0, " ");
        }
        return sb.toString();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        keyPrefix = ".";

        Settings s = new Settings();

        SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        int physicalWidth = metrics.widthPixels;
        int physicalHeight = metrics.heightPixels;

        if (!sp.contains(keyPrefix + "_0")) {
            saveSettings(s);
        }

        s.aimEnabled = sp.getBoolean(keyPrefix + "_0", true);
        s.pocketGuide = sp.getBoolean(keyPrefix + "_1", true);
        s.autoAim = sp.getBoolean(keyPrefix + "_2", false);
        s.lineStyle = (byte) sp.getInt(keyPrefix + "_3", 1);
        s.strengthLevel = (byte) sp.getInt(keyPrefix + "_4", 100);
        s.powerLevel = (byte) sp.getInt(keyPrefix + "_5", 100);
        s.spinLevel = (byte) sp.getInt(keyPrefix + "_6", 100);
        s.pocketMode = (byte) sp.getInt(keyPrefix + "_7", 1);
        s.opacity = (byte) sp.getInt(keyPrefix + "_8", 255);
        s.offsetX = (byte) sp.getInt(keyPrefix + "_9", 50);
        s.offsetY = (byte) sp.getInt(keyPrefix + "_10", 50);
        s.floatingButtonEnabled = sp.getBoolean(keyPrefix + "_11", false);
        s.powerEnabled = sp.getBoolean(keyPrefix + "_12", false);
        s.windowX = sp.getInt(keyPrefix + "_13", 0);
        s.windowY = sp.getInt(keyPrefix + "_14", -(int) (0.5f * physicalHeight));
        s.screenWidth = sp.getInt(keyPrefix + "_15", physicalWidth);
        s.screenHeight = sp.getInt(keyPrefix + "_16", physicalHeight);
        s.ballType = (byte) sp.getInt(keyPrefix + "_17", 1);
        s.colorIndex = (byte) sp.getInt(keyPrefix + "_18", -1);
        s.cueBallEnabled = sp.getBoolean(keyPrefix + "_19", false);
        s.trajectoryEnabled = sp.getBoolean(keyPrefix + "_20", false);
        s.ghostBall = sp.getBoolean(keyPrefix + "_21", false);
        s.cueLine = sp.getBoolean(keyPrefix + "_22", true);
        s.bankShot = sp.getBoolean(keyPrefix + "_23", false);
        s.aimPath = sp.getBoolean(keyPrefix + "_24", false);
        s.reflectGuide = sp.getBoolean(keyPrefix + "_25", false);
        s.pocketLines = sp.getBoolean(keyPrefix + "_26", false);
        s.lineGuideEnabled = sp.getBoolean(keyPrefix + "_27", true);
        s.alternateBall = sp.getBoolean(keyPrefix + "_28", true);
        s.extraLine = sp.getBoolean(keyPrefix + "_29", false);

        settings = s;

        server = new SocketServer(8080, this);
        server.execute();

        if (worker == null) {
            worker = new WorkerThread();
            worker.start();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainPanel != null) {
            windowManager.removeView(mainPanel);
        }
        if (overlayCanvas != null) {
            windowManager.removeView(overlayCanvas);
        }
        if (floatingButton != null) {
            windowManager.removeView(floatingButton);
        }
        if (settingsPanel != null) {
            windowManager.removeView(settingsPanel);
        }
        if (server != null) {
            server.cancel(true);
        }
    }
    public void setFloatingIcon(int icon) {
        if(floatingButton == null) {
            return;
        }
        ImageView iv = floatingButton.findViewById(R.id.autoMode_icon);
        iv.setImageDrawable(getDrawable(icon));
    }
    public View floatingButton;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onStatusUpdate(SocketServer.Packet packet) {
        byte code;
        if (packet.length < 1) {
            code=0;
        } else {
            code = packet.data[1];
        }
        switch (code) {
            case 1: {
                stage = 1;
                if (mainPanel != null) {
                    mainPanel.setVisibility(View.VISIBLE);
                } else {
                    createWindows();
                    return;
                }
                break;
            }
            case 2:
                stage = 2;
                if (mainPanel != null) {
                    mainPanel.setVisibility(View.VISIBLE);
                } else {
                    createWindows();
                    return;
                }
                break;
            case 3:
                stage = 3;
                if (mainPanel != null) {
                    mainPanel.setVisibility(View.VISIBLE);
                } else {
                    createWindows();
                    return;
                }
                break;
            case 4:
                stage = 4;
                if (mainPanel != null) {
                    mainPanel.setVisibility(View.VISIBLE);

                    if(floatingButton != null && settings.floatingButtonEnabled) {
                        floatingButton.setVisibility(View.VISIBLE);
                    }

                } else {
                    createWindows();
                    return;
                }
                break;

            case 5: {
                if (collapsedPanel != null) {
                    collapsedPanel.setVisibility(View.VISIBLE);
                }
                if (stage >= 3 && settings.floatingButtonEnabled && floatingButton != null) {
                    floatingButton.setVisibility(View.VISIBLE);
                }
                break;
            }

            case 6:
                if (mainPanel != null) {
                    mainPanel.setVisibility(View.GONE);
                }
                if (collapsedPanel != null) {
                    collapsedPanel.setVisibility(View.GONE);
                }

                if (floatingButton != null) {
                    floatingButton.setVisibility(View.GONE);
                }
                if (settingsPanel != null) {
                    settingsPanel.setVisibility(View.GONE);
                }
                if (overlayCanvas != null) {
                    overlayCanvas.setVisibility(View.GONE);
                }
                return;
            case 7:
                if (overlayCanvas != null) {
                    overlayCanvas.visibleTrajectories = null;
                    overlayCanvas.invalidate();
                    overlayCanvas.setVisibility(View.GONE);
                }
                return;

            case 8:
                if (overlayCanvas != null) {
                    overlayCanvas.visibleTrajectories = overlayCanvas.allTrajectories;
                    overlayCanvas.invalidate();
                }
                return;
            default:
                return;
        }
        if (overlayCanvas != null) {
            overlayCanvas.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onDataReceived(SocketServer.Packet packet) {
        switch (packet.data[1]) {
            case 1: {
               long level = MessageReader.readLong(2, packet.data);
               long wallet = MessageReader.readLong(10, packet.data);
               long cashOut = MessageReader.readLong(18, packet.data);
               bonusActive = (packet.data[26] == 1);
                if (mainPanel != null) {
                    try {
                        ((TextView) mainPanel.findViewById(R.id.level)).setText(Long.toString(level));
                        ((TextView) mainPanel.findViewById(R.id.wallet)).setText(groupDigits(Long.toString(wallet)));
                        ((TextView) mainPanel.findViewById(R.id.cashout)).setText(groupDigits(Long.toString(cashOut)));
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new DelayedAction(7, this));
                    } catch (Throwable ignored){

                    }
                }
                return;
            }
            case 2: {
                byte lineCount = packet.data[2];

               float[] sizes = MessageReader.readFloats(packet.data, 3, 4);

                int offset = 20;
                byte pocketsFollow = packet.data[19];
                ArrayList<Pocket> pockets = new ArrayList<>();

                if (pocketsFollow == 1) {
                    for (int i = 0; i < 6; ++i) {
                        Pocket pocket = new Pocket();
                        float[] xy = MessageReader.readFloats(packet.data, offset, 2);
                        offset += 8;
                        pocket.position.x = xy[0];
                        pocket.position.y = xy[1];
                        byte idCount = packet.data[offset++];
                        for (int k = 0; k < idCount; ++k)
                            pocket.ballIds.add((int) packet.data[offset++]);
                        pockets.add(pocket);
                    }
                }

                ArrayList<Trajectory> trajectories = new ArrayList<>();
                for (int n = 0; n < lineCount; ++n) {
                    byte kind = packet.data[offset++];
                    byte pointCount = packet.data[offset++];
                    if (pointCount < 0) {
                        break;
                    }
                    if (kind < 0) {
                        break;
                    }
                    float[] points = MessageReader.readFloats(packet.data, offset, pointCount * 2);
                    offset += pointCount * 2 * 4;
                    Trajectory t = new Trajectory();
                    for (int i = 0; i < points.length-1; i+=2) {
                        Vector2 p = new Vector2(points[i], points[i + 1]);
                        t.points.add(p);
                    }
                    t.kind = kind;
                    trajectories.add(t);
                }
                if (overlayCanvas == null) {
                    return;
                }
                if (overlayCanvas.getVisibility() != View.VISIBLE) {
                    overlayCanvas.setVisibility(View.VISIBLE);
                }
                overlayCanvas.pockets = pockets;
                overlayCanvas.visibleTrajectories = trajectories;
                overlayCanvas.allTrajectories = trajectories;
                overlayCanvas.ballRadius = overlayCanvas.getRealHeight() * 0.5f * sizes[0];
                overlayCanvas.pocketRadius = overlayCanvas.getRealHeight() * 0.5f * sizes[1];
                float stroke = overlayCanvas.strokeWidth = overlayCanvas.overlay.settings.strengthLevel / 255.0f * overlayCanvas.ballRadius;
                overlayCanvas.linePaint.setStrokeWidth(stroke);
                overlayCanvas.invalidate();
                return;
            }
            case 3: {
                double currentHealth = packet.data[2];
                double maxHealth = packet.data[3];
                double ratio = currentHealth / maxHealth;
                if(floatingButton == null) {
                    return;
                }
                TextView healthValue = floatingButton.findViewById(R.id.healthValue);
                healthValue.setText(String.valueOf((int)currentHealth));
                LinearLayout hp = floatingButton.findViewById(R.id.healthOverlay);
                LinearLayout barHp = (LinearLayout) hp.getChildAt(0);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) barHp.getLayoutParams();
                params.width = (int) (hp.getWidth() * ratio);
                barHp.setLayoutParams(params);
            }
        }
    }
    public void selectPocketMode(View v) {
        int id = v.getId();
        if (id == R.id.red_mode) {
            settings.pocketMode = 1;
        } else if (id == R.id.green_mode) {
            settings.pocketMode = 2;
        } else if (id == R.id.blue_mode) {
            settings.pocketMode = 3;
        }
        applySettings();
        applyToggleStyle(mainPanel.findViewById(R.id.red_mode), id == R.id.red_mode);
        applyToggleStyle(mainPanel.findViewById(R.id.green_mode), id == R.id.green_mode);
        applyToggleStyle(mainPanel.findViewById(R.id.blue_mode), id == R.id.blue_mode);
    }
    public void highlightLineStyle(int viewId, boolean selected) {
        int purple = Color.parseColor("#6200EA");
        int pink = Color.parseColor("#AA00FF");
        int blue = Color.parseColor("#333F50");
        int black = Color.parseColor("#131313");
        LinearLayout layout = mainPanel.findViewById(viewId);
        ViewGroup parent = (ViewGroup) layout.getParent();
        LinearLayout secondOption = (LinearLayout) parent.getChildAt(1);
        layout.setBackgroundTintList(ColorStateList.valueOf(selected ? purple : blue));
        secondOption.setBackgroundTintList(ColorStateList.valueOf(selected ? pink : black));
    }
    public void setLineStyle(View v) {
        int id = v.getId();
        highlightLineStyle(R.id.perpendicular_line,false);
        highlightLineStyle(R.id.circular_line,false);
        highlightLineStyle(R.id.short_line,false);
        highlightLineStyle(id,true);
        if (id == R.id.perpendicular_line) {
            settings.lineStyle = 1;
        } else if (id == R.id.circular_line) {
            settings.lineStyle = 2;
        } else if (id == R.id.short_line) {
            settings.lineStyle = 3;
        }
        applySettings();
    }
    public void styleTabLayout(int layoutId, int shortId, int bgColor, int textColor, float scale) {
        LinearLayout style = mainPanel.findViewById(layoutId);
        LinearLayout shortView = mainPanel.findViewById(shortId);
        shortView.setVisibility(scale == 1 ? View.GONE : View.VISIBLE);
        style.setScaleX(scale);
        style.setScaleY(scale);
        style.setBackgroundTintList(ColorStateList.valueOf(bgColor));
        int childCount = style.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = style.getChildAt(i);
            if (child instanceof ImageView) {
                ((ImageView) child).setImageTintList(ColorStateList.valueOf(textColor));
                if (i == 2) {
                    child.setVisibility(View.GONE);
                }
            } else if (child instanceof TextView) {
                ((TextView) child).setTextColor(textColor);
            }
        }
    }
    public void tabSelected(View v) {
        int bgSelected = Color.parseColor("#6200EA");
        int textSelected = Color.parseColor("#FFFFFF");
        int bg = Color.parseColor("#FFFFFF");
        int text = Color.parseColor("#000000");

        // TYPE TAB
        styleTabLayout(R.id.line_button, R.id.type_short, bg, text, 1f);

        // BAIT TAB
        styleTabLayout(R.id.power_button, R.id.bait_short, bg, text, 1f);

        // PEL TAB
        styleTabLayout(R.id.circle_button, R.id.pel_short, bg, text, 1f);

        // LEG TAB
        styleTabLayout(R.id.section_button, R.id.leg_short, bg, text, 1f);
        int id = v.getId();
        if (id == R.id.line_button) {
            styleTabLayout(R.id.line_button, R.id.type_short, bgSelected, textSelected, 1.0001f);
        } else if (id == R.id.power_button) {
            styleTabLayout(R.id.power_button, R.id.bait_short, bgSelected, textSelected, 1.0001f);
        } else if (id == R.id.circle_button) {
            styleTabLayout(R.id.circle_button, R.id.pel_short, bgSelected, textSelected, 1.0001f);
        } else if (id == R.id.section_button) {
            styleTabLayout(R.id.section_button, R.id.leg_short, bgSelected, textSelected, 1.0001f);
        }
    }
    @Override
    public void onSettingsChanged(OverlayService.ScreenSize screenSize) {
        settings.screenWidth = screenSize.width;
        settings.screenHeight = screenSize.height;
        saveSettings(settings);
    }
    public WindowManager.LayoutParams panelParams;
    public WindowManager.LayoutParams canvasParams;
    public WindowManager.LayoutParams buttonParams;
    public View mainPanel;
    public View settingsPanel;
    public OverlayCanvas overlayCanvas;
    public void reset(View v) {
        SeekBar yOffset = settingsPanel.findViewById(R.id.y_seek);
        yOffset.setProgress(0);
        SeekBar xOffset = settingsPanel.findViewById(R.id.x_seek);
        xOffset.setProgress(0);
    }
    public final class Settings {
        public boolean aimEnabled = true;
        public boolean autoAim = false;
        public boolean floatingButtonEnabled = false;
        public boolean powerEnabled = false;
        public boolean trajectoryEnabled = false;
        public boolean cueBallEnabled = false;
        public boolean lineGuideEnabled = false;
        public boolean guideVisible = false;
        public boolean spinVisible = false;
        public boolean pocketGuide = true;
        public boolean ghostBall = false;
        public boolean bankShot = false;
        public boolean aimPath = false;
        public boolean reflectGuide = false;
        public boolean pocketLines = false;
        public boolean alternateBall = false;
        public boolean cueLine = true;
        public boolean extraLine = false;
        public byte powerLevel = 100;
        public byte spinLevel = 100;
        public byte pocketMode = 1;
        public byte strengthLevel = 100;
        public byte opacity = 100;
        public byte lineStyle = 1;
        public byte offsetX = 50;
        public byte offsetY = 50;
        public byte ballType = 1;
        public byte colorIndex = -1;
        public int windowX;
        public int windowY;
        public int screenWidth;
        public int screenHeight;

        public Settings() {
            DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
            int w = metrics.widthPixels;
            int h = metrics.heightPixels;
            this.windowX = 0;
            this.windowY = -(int) (0.5f * h);

            Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            int rotation = display.getRotation();

            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    this.screenWidth = h;
                    this.screenHeight = w;
                    break;
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    this.screenWidth = w;
                    this.screenHeight = h;
                    break;
            }
        }
    }

    public void setAutoPlayMode(View v) {
        int id = v.getId();
        if (id == R.id.longMode) {
            settings.ballType = 0;
            setFloatingIcon(R.drawable.ic_short);
        } else if (id == R.id.shotMode) {
            settings.ballType = 1;
            setFloatingIcon(R.drawable.ic_long);
        } else if (id == R.id.customMode) {
            PromptDialog prompt = new PromptDialog(windowManager, this, new PromptDialog.Callback() {
            });

            prompt.dialogView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.prompt_dialog, null);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );
            Button confirm = prompt.dialogView.findViewById(R.id.message_text);
            confirm.setText(prompt.template.replace("*", "" + prompt.count));
            TextView tv = prompt.dialogView.findViewById(R.id.negative_button_text);
            tv.setText(getString(R.string.modeOff));
            prompt.dialogView.findViewById(R.id.negative_button).setOnClickListener(new PromptCancelListener(prompt));
            prompt.dialogView.findViewById(R.id.message_text).setOnClickListener(new PromptConfirmListener(prompt));

            prompt.show();
            windowManager.addView(prompt.dialogView, params);
            return;
        }

        if (id != R.id.customMode) {
            applySettings();
            applyToggleStyle(mainPanel.findViewById(R.id.longMode), id == R.id.longMode);
            applyToggleStyle(mainPanel.findViewById(R.id.shotMode), id == R.id.shotMode);
            applyToggleStyle(mainPanel.findViewById(R.id.customMode), id == R.id.customMode);
        }
    }

    public void setSpinEnabled(boolean enabled) {
        ImageView icon = floatingButton.findViewById(R.id.spinToggle);
        settings.spinVisible = enabled;
        icon.setImageDrawable(getDrawable(enabled ? R.drawable.ic_spink_off : R.drawable.ic_spinke));
        applySettings();
    }

    public void saveSettings(Settings s) {
        SharedPreferences.Editor editor = getApplicationContext()
                .getSharedPreferences(getPackageName(), Context.MODE_PRIVATE)
                .edit();

        editor.putBoolean(keyPrefix + "_0", s.aimEnabled);
        editor.putBoolean(keyPrefix + "_1", s.pocketGuide);
        editor.putBoolean(keyPrefix + "_2", s.autoAim);
        editor.putInt(keyPrefix + "_3", s.lineStyle);
        editor.putInt(keyPrefix + "_4", s.strengthLevel);
        editor.putInt(keyPrefix + "_5", s.powerLevel);
        editor.putInt(keyPrefix + "_6", s.spinLevel);
        editor.putInt(keyPrefix + "_7", s.pocketMode);
        editor.putInt(keyPrefix + "_8", s.opacity);
        editor.putInt(keyPrefix + "_9", s.offsetX);
        editor.putInt(keyPrefix + "_10", s.offsetY);
        editor.putBoolean(keyPrefix + "_11", s.floatingButtonEnabled);
        editor.putBoolean(keyPrefix + "_12", s.powerEnabled);
        editor.putInt(keyPrefix + "_13", s.windowX);
        editor.putInt(keyPrefix + "_14", s.windowY);
        editor.putInt(keyPrefix + "_15", s.screenWidth);
        editor.putInt(keyPrefix + "_16", s.screenHeight);
        editor.putInt(keyPrefix + "_17", s.ballType);
        editor.putInt(keyPrefix + "_18", s.colorIndex);
        editor.putBoolean(keyPrefix + "_19", s.cueBallEnabled);
        editor.putBoolean(keyPrefix + "_20", s.trajectoryEnabled);
        editor.putBoolean(keyPrefix + "_21", s.ghostBall);
        editor.putBoolean(keyPrefix + "_22", s.cueLine);
        editor.putBoolean(keyPrefix + "_23", s.bankShot);
        editor.putBoolean(keyPrefix + "_24", s.aimPath);
        editor.putBoolean(keyPrefix + "_25", s.reflectGuide);
        editor.putBoolean(keyPrefix + "_26", s.pocketLines);
        editor.putBoolean(keyPrefix + "_27", s.lineGuideEnabled);
        editor.putBoolean(keyPrefix + "_28", s.alternateBall);
        editor.putBoolean(keyPrefix + "_29", s.extraLine);

        editor.apply();
    }

    @Override
    public void onPointMoved(float[] point, boolean isLongShot) {
        float x = point[0];
        float y = point[1];
        if (!isLongShot) {
            Vector2 touchPoint = new Vector2();
            touchPoint.x = x;
            touchPoint.y = y;
        }
        overlayCanvas.invalidate();
    }

    public void showFloatingButton() {
        buttonParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        );
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        buttonParams.x = settings.windowX;
        buttonParams.y = settings.windowY;
        buttonParams.alpha = 1.0f;
        floatingButton = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.floating_button, null);
        windowManager.addView(floatingButton, buttonParams);
        floatingButton.setOnTouchListener(new View.OnTouchListener() {
            public float downRawX;
            public int startX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        this.startX = buttonParams.x;
                        this.downRawX = event.getRawX();
                        dragging = true;
                        return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        int deltaX = (int) (event.getRawX() - this.downRawX);
                        buttonParams.x = this.startX + deltaX;
                        windowManager.updateViewLayout(floatingButton, buttonParams);
                        settings.windowX = buttonParams.x;
                        settings.windowY = buttonParams.y;
                        saveSettings(settings);
                        return true;
                    default:
                        return false;
                }
            }
        });
        floatingButton.findViewById(R.id.cueToggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGuideEnabled(!settings.guideVisible);
            }
        });
        if (stage == 4) {
            floatingButton.findViewById(R.id.spinToggle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSpinEnabled(!settings.spinVisible);
                }
            });
        } else {
            ImageView spinToggle = floatingButton.findViewById(R.id.spinToggle);
            spinToggle.setImageTintList(ColorStateList.valueOf(Color.GRAY));
            spinToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getApplicationContext(), R.string.premium, Toast.LENGTH_LONG).show();
                }
            });
        }
        LinearLayout layout = floatingButton.findViewById(R.id.floatingButton);
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layout.getChildAt(i);
            if (!(child instanceof ImageView)) {
                child.setVisibility(settings.alternateBall ? View.GONE : View.VISIBLE);
            }
        }
        int b = settings.ballType;
        int iconId;
        if(b == 1) {
            iconId = R.drawable.ic_long;
        } else if(b == 2) {
            iconId = R.drawable.ic_solid;
        } else {
            iconId = R.drawable.ic_short;
        }
        ImageView iconView = floatingButton.findViewById(R.id.autoMode_icon);
        iconView.setImageDrawable(getDrawable(iconId));
        floatingButton.findViewById(R.id.powerIcon).setVisibility(settings.powerEnabled ? View.VISIBLE : View.GONE);

    }
    public void disableSwitch(int viewId) {
        ((Switch) mainPanel.findViewById(viewId)).setEnabled(false);
        ((Switch) mainPanel.findViewById(viewId)).setChecked(false);
        ((Switch) mainPanel.findViewById(viewId)).setTextColor(Color.parseColor("#CCCCCC"));
        ((Switch) mainPanel.findViewById(viewId)).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#444444")));
        Drawable padlock = getResources().getDrawable(R.drawable.ic_lock);
        ((Switch) mainPanel.findViewById(viewId)).setCompoundDrawablesRelativeWithIntrinsicBounds(padlock, null, null, null);
    }

    public void disableSeekBar(int seekBarId, String valueText) {
        SeekBar seek = mainPanel.findViewById(seekBarId);
              LinearLayout parent = (LinearLayout) seek.getParent();
        ((TextView) parent.getChildAt(3)).setText(valueText);
        seek.setProgress(100);
        seek.setEnabled(false);
        parent.getChildAt(0).setVisibility(View.VISIBLE);
        parent.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#444444")));
    }
    @Override
    public void showMainView() {
        mainPanel.setVisibility(View.VISIBLE);
        collapsedPanel.setVisibility(View.GONE);
    }

    public void createWindows() {

        overlayCanvas = new OverlayCanvas(this);
        canvasParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE), PixelFormat.TRANSLUCENT
        );
        canvasParams.alpha = 1.0f;
        overlayCanvas.setVisibility(View.GONE);
        windowManager.addView(overlayCanvas, canvasParams);


        int collapsedX = settings.screenWidth;
        int collapsedY = settings.screenHeight;

        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int longestSide = screenHeight > screenWidth ? screenHeight : screenWidth;
        collapsedPanel = LayoutInflater.from(this).inflate(R.layout.collapsed_panel, null);
        collapsedParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        collapsedParams.gravity = Gravity.START | Gravity.TOP;
        collapsedParams.x = collapsedX;
        collapsedParams.y = collapsedY;
        collapsedParams.alpha = 1.0f;
        windowManager.addView(collapsedPanel, collapsedParams);
        collapsedPanel.setOnTouchListener(new CollapsedTouchListener(this, longestSide));
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int panelHeight = displayMetrics.heightPixels;
        int panelWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600.0f, getApplicationContext().getResources().getDisplayMetrics());
        // panel height is the shorter screen side
        if (panelHeight > width)
            panelHeight = width;
        panelParams = new WindowManager.LayoutParams(
                panelWidth,
                panelHeight,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        panelParams.gravity = Gravity.CENTER;
        panelParams.alpha = 0.95f;
        mainPanel = LayoutInflater.from(this).inflate(R.layout.main_panel, null);
        mainPanel.setVisibility(View.GONE);
        windowManager.addView(mainPanel, panelParams);
        ((Switch) mainPanel.findViewById(R.id.master_switch)).setChecked(settings.aimEnabled );
        ((Switch) mainPanel.findViewById(R.id.trajectory_switch)).setChecked(settings.pocketGuide );
        ((Switch) mainPanel.findViewById(R.id.center_lock)).setChecked(settings.autoAim );
        ((Switch) mainPanel.findViewById(R.id.red_light)).setChecked(settings.cueLine );
        ((Switch) mainPanel.findViewById(R.id.advanced_mode)).setChecked(settings.extraLine );
        ((Switch) mainPanel.findViewById(R.id.auto_collect)).setChecked(settings.floatingButtonEnabled );
        ((Switch) mainPanel.findViewById(R.id.enable_tap)).setChecked(settings.cueBallEnabled );
        ((Switch) mainPanel.findViewById(R.id.enable_path)).setChecked(settings.trajectoryEnabled );
        ((Switch) mainPanel.findViewById(R.id.enable_hand)).setChecked(settings.lineGuideEnabled );
        ((Switch) mainPanel.findViewById(R.id.enable_spin)).setChecked(settings.ghostBall );
        ((Switch) mainPanel.findViewById(R.id.bank_shot)).setChecked(settings.bankShot );
        ((Switch) mainPanel.findViewById(R.id.spin_mode)).setChecked(settings.aimPath );
        ((Switch) mainPanel.findViewById(R.id.swap_mode)).setChecked(settings.reflectGuide );
        ((Switch) mainPanel.findViewById(R.id.show_pockets)).setChecked(settings.pocketLines );
        ((Switch) mainPanel.findViewById(R.id.enable_fps_mode)).setChecked(settings.alternateBall );

        mainPanel.findViewById(R.id.power_mail).setVisibility(settings.pocketLines ? View.VISIBLE : View.GONE);
        ((Switch) mainPanel.findViewById(R.id.enable_tooltips)).setChecked(settings.powerEnabled );
        ((SeekBar) mainPanel.findViewById(R.id.skip_rate)).setProgress(settings.powerLevel);
        ((SeekBar) mainPanel.findViewById(R.id.sync_rate)).setProgress(settings.spinLevel);
        ((TextView) mainPanel.findViewById(R.id.skip_value_text)).setText(settings.powerLevel + "%");
        ((TextView) mainPanel.findViewById(R.id.sync_value_text)).setText(settings.spinLevel + "%");
        ((SeekBar) mainPanel.findViewById(R.id.zoom_slider)).setProgress(settings.strengthLevel);
        ((TextView) mainPanel.findViewById(R.id.zoom_value_text)).setText(settings.strengthLevel + "%");
        ((SeekBar) mainPanel.findViewById(R.id.visibility_slider)).setProgress(settings.opacity);
        ((TextView) mainPanel.findViewById(R.id.visibility_value_text)).setText(settings.opacity + "%");
        ((Switch) mainPanel.findViewById(R.id.master_switch)).setOnCheckedChangeListener(new SwitchListenerA(this, 0));

              if(stage >= 2) {
            ((Switch) mainPanel.findViewById(R.id.center_lock)).setOnCheckedChangeListener(new SwitchListenerC(2, this));
            ((Switch) mainPanel.findViewById(R.id.red_light)).setOnCheckedChangeListener(new SwitchListenerD(this, 2));
            ((Switch) mainPanel.findViewById(R.id.advanced_mode)).setOnCheckedChangeListener(new SwitchListenerA(this, 3));
            ((SeekBar) mainPanel.findViewById(R.id.skip_rate)).setOnSeekBarChangeListener(new PowerSeekListener(this));
            ((SeekBar) mainPanel.findViewById(R.id.sync_rate)).setOnSeekBarChangeListener(new SpinSeekListener(this));
        }

        if(stage >= 4) {
            ((Switch) mainPanel.findViewById(R.id.spin_mode)).setOnCheckedChangeListener(new SwitchListenerB(this, 3));
            ((Switch) mainPanel.findViewById(R.id.swap_mode)).setOnCheckedChangeListener(new SwitchListenerC(3, this));
            ((Switch) mainPanel.findViewById(R.id.show_pockets)).setOnCheckedChangeListener(new SwitchListenerD(this, 3));

            mainPanel.findViewById(R.id.red_mode).setOnClickListener(new PocketModeClickA(1, this));
            mainPanel.findViewById(R.id.green_mode).setOnClickListener(new PocketModeClickB(1, this));
            mainPanel.findViewById(R.id.blue_mode).setOnClickListener(new PocketModeClickC(2, this));
            ((Switch) mainPanel.findViewById(R.id.enable_tooltips)).setOnCheckedChangeListener(new SwitchListenerB(this, 0));
            mainPanel.findViewById(R.id.pock_premium).setVisibility(View.GONE);
        }  else {
            disableSwitch(R.id.enable_tooltips);
            disableSwitch(R.id.spin_mode);
            disableSwitch(R.id.swap_mode);
            disableSwitch(R.id.show_pockets);
            disableSeekBar(R.id.sync_rate,"0%");
            mainPanel.findViewById(R.id.power_mail).setVisibility(View.GONE);
            mainPanel.findViewById(R.id.red_mode).setEnabled(false);
            mainPanel.findViewById(R.id.green_mode).setEnabled(false);
            mainPanel.findViewById(R.id.blue_mode).setEnabled(false);
            mainPanel.findViewById(R.id.setting_layout).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#444444")));
            settings.pocketMode = 127;
            mainPanel.findViewById(R.id.pock_premium).setVisibility(View.VISIBLE);
        }

        if (stage >= 3) {

            ((Switch) mainPanel.findViewById(R.id.trajectory_switch)).setOnCheckedChangeListener(new SwitchListenerC(0, this));

            ((Switch) mainPanel.findViewById(R.id.enable_tap)).setOnCheckedChangeListener(new SwitchListenerD(this, 0));
            ((Switch) mainPanel.findViewById(R.id.enable_path)).setOnCheckedChangeListener(new SwitchListenerA(this, 1));
            ((Switch) mainPanel.findViewById(R.id.enable_hand)).setOnCheckedChangeListener(new SwitchListenerB(this, 1));
            ((Switch) mainPanel.findViewById(R.id.enable_spin)).setOnCheckedChangeListener(new SwitchListenerC(1, this));
            ((Switch) mainPanel.findViewById(R.id.bank_shot)).setOnCheckedChangeListener(new SwitchListenerD(this, 1));
            ((Switch) mainPanel.findViewById(R.id.enable_fps_mode)).setOnCheckedChangeListener(new SwitchListenerA(this, 2));
            ((Switch) mainPanel.findViewById(R.id.auto_collect)).setOnCheckedChangeListener(new SwitchListenerB(this, 2));

            mainPanel.findViewById(R.id.pac_premium).setVisibility(View.GONE);
        }  else {
            disableSwitch(R.id.trajectory_switch);
            disableSwitch(R.id.auto_collect);
            disableSwitch(R.id.enable_tap);
            disableSwitch(R.id.enable_path);
            disableSwitch(R.id.enable_hand);
            disableSwitch(R.id.enable_spin);
            disableSwitch(R.id.bank_shot);
            disableSwitch(R.id.enable_fps_mode);
            disableSwitch(R.id.red_light);
            disableSwitch(R.id.advanced_mode);
            mainPanel.findViewById(R.id.longMode).setEnabled(false);
            mainPanel.findViewById(R.id.shotMode).setEnabled(false);
            mainPanel.findViewById(R.id.customMode).setEnabled(false);
            mainPanel.findViewById(R.id.modeAuto).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#444444")));
            settings.ballType = 127;
            if (stage == 1) {
                disableSwitch(R.id.center_lock);
                disableSeekBar(R.id.skip_rate,"100 %");
                disableSeekBar(R.id.sync_rate,"0");
            }
            mainPanel.findViewById(R.id.pac_premium).setVisibility(View.VISIBLE);
        }
        ((SeekBar) mainPanel.findViewById(R.id.zoom_slider)).setOnSeekBarChangeListener(new StrengthSeekListener(this));
        ((SeekBar) mainPanel.findViewById(R.id.visibility_slider)).setOnSeekBarChangeListener(new OpacitySeekListener(this));
        if (settings.lineStyle == 1) {
            setLineStyle(mainPanel.findViewById(R.id.perpendicular_line));
        }
        if (settings.lineStyle == 2) {
            setLineStyle(mainPanel.findViewById(R.id.circular_line));
        }
        if (settings.lineStyle == 3) {
            setLineStyle(mainPanel.findViewById(R.id.short_line));
        }
        applyToggleStyle(mainPanel.findViewById(R.id.longMode), settings.ballType == 0);
        applyToggleStyle(mainPanel.findViewById(R.id.shotMode), settings.ballType == 1);
        applyToggleStyle(mainPanel.findViewById(R.id.customMode), settings.ballType == 2);
        applyToggleStyle(mainPanel.findViewById(R.id.red_mode), settings.pocketMode == 1);
        applyToggleStyle(mainPanel.findViewById(R.id.green_mode), settings.pocketMode == 2);
        applyToggleStyle(mainPanel.findViewById(R.id.blue_mode), settings.pocketMode == 3);

        applySettings();

        DisplayMetrics metrics2 = getApplicationContext().getResources().getDisplayMetrics();
        int physicalWidth = metrics2.widthPixels;
        int physicalHeight = metrics2.heightPixels;

        settingsPanel = LayoutInflater.from(this).inflate(R.layout.settings_panel, null);
        settingsPanel.setVisibility(View.GONE);
        WindowManager.LayoutParams settingsParams = new WindowManager.LayoutParams(
                physicalWidth,physicalHeight, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        settingsParams.gravity = Gravity.CENTER;
        settingsParams.x = 0;
        settingsParams.y = 0;
        settingsParams.alpha = 1.0f;
        windowManager.addView(settingsPanel, settingsParams);
        ((SeekBar) settingsPanel.findViewById(R.id.y_seek)).setProgress(settings.offsetX- 50);
        ((TextView) settingsPanel.findViewById(R.id.y_seek_value)).setText((settings.offsetX - 50) + "%");

        ((SeekBar) settingsPanel.findViewById(R.id.x_seek)).setProgress(settings.offsetY - 50);
        ((TextView) settingsPanel.findViewById(R.id.x_seek_value)).setText((settings.offsetY - 50) + "%");
        ((SeekBar) settingsPanel.findViewById(R.id.y_seek)).setOnSeekBarChangeListener(new OffsetXSeekListener(this));
        ((SeekBar) settingsPanel.findViewById(R.id.x_seek)).setOnSeekBarChangeListener(new OffsetYSeekListener(this));
        if (settings.floatingButtonEnabled && stage >= 3) {
            showFloatingButton();
        }
    }
    public void applySettings() {
        overlayCanvas.strokeWidth = settings.strengthLevel / 255.0f * overlayCanvas.ballRadius;
        overlayCanvas.lineStyle = settings.lineStyle;
        overlayCanvas.offsetX = (settings.offsetX - 50) / 50.0f * overlayCanvas.getRealWidth() * 0.25f;
        overlayCanvas.offsetY = (settings.offsetY - 50) / 50.0f * overlayCanvas.getRealHeight() * 0.25f;
        overlayCanvas.invalidate();
        byte[] body = {(byte) (settings.aimEnabled ? 1 : 0), (byte) (settings.pocketGuide ? 1 : 0), (byte) (settings.autoAim ? 1 : 0), settings.ballType, (byte) (settings.cueBallEnabled ? 1 : 0), settings.powerLevel, settings.spinLevel, settings.pocketMode, (byte) (settings.guideVisible ? 1 : 0), (byte) (settings.spinVisible ? 1 : 0), (byte) (settings.trajectoryEnabled ? 1 : 0), (byte) (settings.ghostBall ? 1 : 0), (byte) (settings.bankShot ? 1 : 0), (byte) (settings.aimPath ? 1 : 0), (byte) (settings.reflectGuide ? 1 : 0), (byte) (settings.lineGuideEnabled ? 1 : 0), (byte) (settings.extraLine ? 1 : 0), (byte) (settings.pocketLines ? 1 : 0), settings.colorIndex};
        new Thread(new PacketSender(server, body)).start();
        saveSettings(settings);
    }
    @Override
    public void showErrorAndStop(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        try {
            server.running = false;
            server.client.close();
            server.serverSocket.close();
        } catch (Throwable ignored) {
        }
        stopSelf();
    }

    public void setGuideEnabled(boolean enabled) {
        ImageView icon = floatingButton.findViewById(R.id.cueToggle);
        settings.guideVisible = enabled;
        icon.setImageDrawable(getDrawable(enabled ? R.drawable.ic_cuet_on : R.drawable.ic_cuet_off));
        applySettings();
    }
}
