package androidgames.framework;

/** The game's sound; the activities only hold one. */
public interface Audio {
}
