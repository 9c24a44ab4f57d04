package unnamed;

/**
 * Receives either the collected signal data or a failure that carries no detail.
 */
public interface SignalsCallback {

    public void onResult(SignalData signals);
    
    public void onError();
    
}
