/*
 * Runs a splash progress animation. A background thread increments a shared counter every delay ms
 * and posts each value to the main thread. There, the value drives the progress bar and the
 * image's ClipDrawable level, and then updateText checks for a full bar. Full bars one to three
 * reset the counter, switch to messages two to four and set the step delay to 7, 12 and 20 ms. The
 * fourth full bar hides the overlay and ends the loop. start needs an ImageView whose drawable is
 * a ClipDrawable, because createThread casts it.
 */
package com.talnerix.flavorstheme.utills;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.keyboard.plus.emoji.R;

public class LoadingAnimator {

    /**
     * Static, so every instance shares one counter; the worker thread writes it and the main
     * thread reads it.
     */
    private static volatile int progress = 0;
    private int messageIndex = 1;
    private static Handler mainHandler = new Handler();
    private ProgressBar progressBar;
    Runnable progressRunnable;
    static Drawable drawable;
    private long delay = 15;
    private static int levelValue = 0;
    private static int targetLevel = 0;
    private static int stage = 0;
    private static Handler uiHandler = new Handler();
    private View overlayView;
    private ImageView imageView;
    private volatile boolean running = true;
    private static ClipDrawable clipDrawable;

    Thread thread = new Thread();

    public void start(ImageView imageView, ProgressBar progressBar, TextView textView, View overlayView) {
        this.imageView = imageView;
        this.overlayView = overlayView;
        this.progressBar = progressBar;
        createThread(textView);
        // createThread replaces the placeholder thread, so it has to run before start() is called.
        thread.start();
    }

    public void createThread(final TextView textView) {
        clipDrawable = (ClipDrawable) imageView.getDrawable();
        thread = new Thread(progressRunnable = new Runnable() {
            @Override
            public void run() {
                while (running) {
                    progress++;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgressDrawable(drawable);
                            progressBar.setProgress(progress);
                            // A ClipDrawable level runs from 0 to 10000, so progress 37 gives
                            // level 3700 and shows 37% of the image.
                            clipDrawable.setLevel(progress * 100);
                            updateText(textView);
                        }
                    });
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.interrupt();
    }

    public void updateText(TextView textView) {
        // The bar's value is checked, not progress. ProgressBar clamps to its maximum, so it still
        // reads 100 if the worker has already pushed progress past 100.
        if (progressBar.getProgress() == 100) {
            messageIndex++;
            progress = 0;
            stage = 0;
            switch (messageIndex) {
                case 1:
                    textView.setText(R.string.text1_logo);
                    break;
                case 2:
                    textView.setText(R.string.text2_logo);
                    delay = 7;
                    break;
                case 3:
                    textView.setText(R.string.text3_logo);
                    delay = 12;
                    break;
                case 4:
                    delay = 20;
                    textView.setText(R.string.text4_logo);
                    break;
                case 5:
                    overlayView.setVisibility(View.GONE);
                    running = false;
                    break;
            }
        }
    }


    /**
     * Each call raises the shared level by 100. It posts updateRunnable again after 30 ms while
     * the new level is at most stageEnd. From 0 with stageEnd 500, it steps 100 to 600 over six
     * calls and then stops.
     */
    private static void advanceLevel(int end, int stageEnd) {
        levelValue += 100;
        clipDrawable.setLevel(levelValue);

        if (levelValue <= stageEnd) {
            uiHandler.postDelayed(updateRunnable, 30);
        } else {
            uiHandler.removeCallbacks(updateRunnable);
        }
    }

    private static Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            advanceLevel(targetLevel, stage);
        }
    };

}
