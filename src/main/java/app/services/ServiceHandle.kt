package app.services

/** The handle a service provider gives out. */
interface ServiceHandle
