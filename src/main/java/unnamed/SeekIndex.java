package unnamed;

import java.util.ArrayList;

/**
 * Indexed times with a count, per-index lookup and seek points for a time.
 */
public interface SeekIndex
{
    public ArrayList getSeekPoints(long timeUs);

    public int getCount();

    public long getTimeUs(int index);
}
