package callback;

/**
 * Callback that receives a boolean state.
 */
public interface BooleanListener
{
    /**
     * Called with the new state.
     *
     * @param isChecked the new state
     */
    void onChanged(boolean isChecked);
}
