package androidgames.framework.impl;

/** A piece of music; LevelActivity only declares a field of this type. */
public class AndroidMusic {
}
