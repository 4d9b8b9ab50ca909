/**
 * Pause handshake between the solver thread and the GUI thread.
 */
public class Interaktion {

  public static final int WARTEN = 1;
  public static final int LAUFEN = 2;
  // written by the GUI thread, read by the solver thread
  private volatile int status = LAUFEN;

  /**
   * Busy-waits, using a full CPU core until machWeiter is called from another thread.
   */
  public void warten() {
    status = WARTEN;
    while (status == WARTEN);
  }

  public void machWeiter() {
    status = LAUFEN;
  }
  
}
