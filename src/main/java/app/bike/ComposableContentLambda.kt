package app.bike
