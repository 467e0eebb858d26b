/*
 * Stopwatch that adds up wall-clock milliseconds across running periods, using Date timestamps.
 * Finished periods are added into elapsed when it suspends or stops. The open period is added on
 * the fly while running. Each transition is allowed only from certain states, and any other call
 * is ignored.
 */
package TestKit;

import java.util.Date;

class TimingDevice implements StopWatch {

    /**
     * The initial RESET state lets start work straight after construction.
     */
    private int state = RESET;
    private Date latestStartTime; // time current timer run last started
    /**
     * For example, running 3000 ms, suspending, then resuming for 2000 ms gives elapsed 3000, with
     * getElapsedTime returning 5000.
     */
    private long elapsed = 0; // milliseconds elapsed as of last suspend or stop

    /** Creates a new instance of TimingDevice */
    public TimingDevice() {
        reset();
    }

    /**
     * latestStartTime is left as it was; only the state and the total are cleared.
     */
    public void reset(){
        setState(RESET);
        setElapsed(0);
    }
    
	public void start(){
        // Only RESET allows a start, so a stopped watch must be reset before it can time again.
        if( getState() == RESET ){
            setLatestStartTime(new Date());
            setState(RUNNING);
        }
    }
     
    public void stop(){
        if( getState() == RUNNING){
            recordElapsedTime();
            setState(STOPPED);
        } else if( getState() == SUSPENDED){
            setState(STOPPED);
        }
    }
    
    public void suspend(){
        if(getState() == RUNNING){
            recordElapsedTime();
            setState(SUSPENDED);
        }
    }
    
    public void resume(){
        // A new start time is set so that the suspended gap is not counted.
        if(getState() == SUSPENDED){
            setLatestStartTime(new Date());
            setState(RUNNING);
        }
    }
    
    public long getElapsedTime(){
        long totalElapsedTime = 0;
        // While running, the open period since the latest start is added to the recorded total
        // without changing it.
        if(getState() == RUNNING){
            Date currentTime = new Date();
            long currentElapsedTime = currentTime.getTime() - getStartTimeInMillis();
            totalElapsedTime = getElapsed() + currentElapsedTime;
        } else totalElapsedTime = getElapsed();
        return totalElapsedTime;
    }
    
    public int getState(){
        return this.state;
    }
    
    private void setState(int state){
        this.state = state;
    }
    
    private void recordElapsedTime(){
        Date currentTime = new Date();
        long currentElapsedTime = currentTime.getTime() - getStartTimeInMillis();
        setElapsed(getElapsed() + currentElapsedTime);
    }
    
    private long getElapsed(){
        return this.elapsed;
    }
 
    private void setElapsed(long millis){
        this.elapsed = millis;
    } 
    
    /**
     * This needs a prior start, because latestStartTime is null until start or resume sets it.
     */
    public long getStartTimeInMillis(){
        return getLatestStartTime().getTime();
    }
    
    public Date getLatestStartTime() {
        return this.latestStartTime;
    }
    
    private void setLatestStartTime(Date latestStartTime) {
        this.latestStartTime = latestStartTime;
    }

}
