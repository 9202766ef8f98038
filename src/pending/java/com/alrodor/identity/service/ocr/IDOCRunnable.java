/*
 * Task that hands its frame field to IdentityDoc.processImage when run.
 */
package com.alrodor.identity.service.ocr;

import com.alrodor.identity.base.algorithm.doc.Frame;

class IDOCRunnable implements Runnable {
  public Frame frame;

  @Override
  public void run() {
    IdentityDoc.processImage(frame);
  }

  public IDOCRunnable() {
  }
}
