/*
 * Wraps a native exception object held through a JNI pointer, taking its message from the native
 * side and releasing that object at most once, through delete or finalization.
 */
package com.ixrerex.mrz.impl.smartEngines.swig;

public class MrzException extends Exception
{
  private transient long cPointer;
  protected transient boolean swigCMemOwn;

  protected MrzException(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.cPointer = cPtr;
  }

  protected static long getCPtr(MrzException exception)
  {
    if (exception == null)
      return 0L;
    return exception.cPointer;
  }

  public String what()
  {
    return mrzjniInterfaceJNI.MrzException_what(this.cPointer, this);
  }

  public synchronized void delete()
  {
    if (this.cPointer != 0L)
    {
      if (this.swigCMemOwn)
      {
        // The ownership flag is cleared before the native delete and the pointer is zeroed
        // afterwards, so a second delete, including the one from finalize, does nothing.
        this.swigCMemOwn = false;
        mrzjniInterfaceJNI.delete_MrzException(this.cPointer);
      }
      this.cPointer = 0L;
    }
  }

  protected void finalize()
  {
    delete();
  }

  public String getMessage()
  {
    return what();
  }

  public MrzException(String message)
  {
    this(mrzjniInterfaceJNI.new_MrzException(message), true);
  }
}
