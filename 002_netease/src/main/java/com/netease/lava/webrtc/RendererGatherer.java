/*
 * Collects recent render-time samples per renderer so native code can ask for the average render
 * time of a uid. Each EglRenderInfo keeps a uid and two rolling sample lists; renderers register
 * once through addEglRenderInfo, and getRenderTime answers from the first registered info whose
 * uid matches.
 */
package com.netease.lava.webrtc;

import java.util.ArrayList;

public class RendererGatherer {
  private static final String TAG = "RendererGatherer";

  public static class EglRenderInfo {
    long uid;
    ArrayList<Long> renderTimeNs = new ArrayList<>();
    ArrayList<Long> swapBufferTimeNs = new ArrayList<>();

    public long getUid() {
      return uid;
    }

    public void setUid(long uid) {
      Logging.d(TAG, "setUid : " + uid);
      this.uid = uid;
    }

    public void setRenderTimeNs(long renderTimeNs) {
      synchronized (this.renderTimeNs) {
        try {
          // Trimming before the add caps the list at 31: at size 31 one is removed and one added.
          if (this.renderTimeNs.size() > 30) {
            this.renderTimeNs.remove(0);
          }
          this.renderTimeNs.add(renderTimeNs);
        } catch (IllegalArgumentException e) {
          Logging.e(TAG, "setRenderTimeNs throws IllegalArgumentException = " + e.getMessage());
        }
      }
    }

    public void setSwapBufferTimeNs(long swapBufferTimeNs) {
      if (this.swapBufferTimeNs.size() > 30) {
        this.swapBufferTimeNs.remove(0);
      }
      this.swapBufferTimeNs.add(swapBufferTimeNs);
    }

    /**
     * Sum and count are divided as longs, so the fraction is dropped before the float result:
     * samples 10 and 15 give 12.0.
     */
    public float getAvgRenderTimeNs() {
      if (renderTimeNs == null)
        return 0;
      synchronized (renderTimeNs) {
        if (renderTimeNs.isEmpty())
          return 0;
        long s = 0;
        try {
          for (long t : renderTimeNs) {
            s += t;
          }
          return s / renderTimeNs.size();
        } catch (IllegalArgumentException e) {
          Logging.e(TAG, "getAvgRenderTimeNs throws IllegalArgumentException = " + e.getMessage());
          return 0;
        }
      }
    }

    public void reset() {
      synchronized (renderTimeNs) {
        renderTimeNs.clear();
      }
      swapBufferTimeNs.clear();
    }
  }

  ArrayList<EglRenderInfo> eglRenderInfos = new ArrayList<>();

  /**
   * Duplicates are detected by identity (==), so two distinct objects with the same uid are both
   * kept.
   */
  public void addEglRenderInfo(EglRenderInfo info) {
    synchronized (eglRenderInfos) {
      boolean isAdd = true;
      for (EglRenderInfo i : eglRenderInfos) {
        if (i == info) {
          isAdd = false;
          Logging.d(TAG, "setEglRenderInfo : info is exist! " + i + ", " + info);
          break;
        }
      }
      if (isAdd) {
        eglRenderInfos.add(info);
        Logging.d(TAG, "setEglRenderInfo : " + info + ", size : " + eglRenderInfos.size());
      }
    }
  }

  public void removeEglRenderInfo(EglRenderInfo info) {
  }

  /**
   * Holds the list lock during the scan so it cannot interleave with addEglRenderInfo; returns 0
   * when no uid matches.
   */
  @CalledByNative
  public float getRenderTime(long uid) {
    synchronized (eglRenderInfos) {
      try {
        for (EglRenderInfo info : eglRenderInfos) {
          if (info.getUid() == uid) {
            return info.getAvgRenderTimeNs();
          }
        }
      } catch (IllegalArgumentException e) {
        Logging.e(TAG, "getRenderTime throws IllegalArgumentException = " + e.getMessage());
        return 0.0f;
      }
    }
    return 0.0f;
  }
}
