package TestKit;

import java.util.EventObject;

/** The answer a screen gives its listeners: the test's folder, name and type, and whether the wizard goes on. */
public class AnswerEvent extends EventObject {
  private int id;
  private String testPath, test, type;
  private boolean wiz, passwd;

  /**
   * Values are stored exactly as passed, with no checks, so a null path, test or type reaches
   * every listener as null.
   */
  public AnswerEvent(Object source, int id, String testPath, String test, boolean wiz, boolean passwd, String type) {
    super(source);
    this.id=id;
    this.testPath=testPath;
    this.test=test;
    this.wiz=wiz;
    this.passwd=passwd;
    this.type=type;
  }

  public int getID() { return id; }
  public String getTestPath() { return testPath; }
  public String getTest() { return test; }
  public boolean getWiz() { return wiz; }
  public boolean getPasswd() { return passwd; }
  public String getType() { return type; }
}
