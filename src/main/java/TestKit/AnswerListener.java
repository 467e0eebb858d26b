package TestKit;

import java.util.EventListener;

/** Told of a screen's answer: id 0 calls yes and the different... methods, id 2 calls cancel. */
public interface AnswerListener extends EventListener {
  /**
   * There are no default methods, so every listener must implement all seven, even if it leaves
   * some of them empty.
   */
  public void yes(AnswerEvent event);
  public void differentPath(AnswerEvent event);
  public void differentTest(AnswerEvent event);
  public void differentWizard(AnswerEvent event);
  public void passwordEntered(AnswerEvent event);
  public void differentType(AnswerEvent event);
  public void cancel(AnswerEvent event);
}
