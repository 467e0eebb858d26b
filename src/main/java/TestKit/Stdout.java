package TestKit;

class Stdout {

    public static void main( String[] arg) {
        try {
            // Log real Stdout and Sterr to a file
            TestKitLog.start( "TestKit.log");
        }
        catch( Exception e) {
            // If it did not work, print last exception...
            e.printStackTrace();
            // The finally block still runs after this return, so stop is called.
            return;
        }
        finally {
            // restores System.out
            TestKitLog.stop();
        }
    }
}
