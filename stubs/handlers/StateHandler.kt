// Stand-in for the view kit's state handler; its caller only checks the type.
package handlers

class StateHandler
