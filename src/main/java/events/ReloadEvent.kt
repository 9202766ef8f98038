package events

/**
 * Posted when a screen must load its data again; it carries nothing.
 */
class ReloadEvent
