package TestKit;

/**
 * This class was written for the use with the dialog called ResultsDialog. It has been set up to
 * determine if the dialog has been closed using the X button at the top right of the dialog. This
 * simply ensures that everything closes when the user does this.
 */
class WindowCloseListener extends java.awt.event.WindowAdapter
{
    // Need to know which dialog to monitor so pass it from the constructor
    private final ResultsDialog adaptee;

    // Constructor method to set up a new class instance so that the window closing action
    // can be linked to the correct adaptee.
    WindowCloseListener(ResultsDialog adaptee)
    {
        // The dialog whose close button this listener handles.
        this.adaptee = adaptee;
    }

    // Overide the original action method so that if the window is closed by any method
    // (X button for example), the related method will be called.
    public void windowClosing(java.awt.event.WindowEvent evt)
    {
        // Closing with the X goes through closeDialog, so the dialog is hidden and disposed just
        // as with the Close button.
        adaptee.closeDialog(evt);
    }
}
